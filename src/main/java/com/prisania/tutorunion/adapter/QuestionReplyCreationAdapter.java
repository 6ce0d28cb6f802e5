/*
 * Binds the user's own replies (QuestionReplyBean) into rows showing a portrait, names, the
 * decoded reply text, like and collect counts, and a pile of avatars from getUser(). A reply stays
 * deletable for 300000 ms after its publish time, and a row inside that window shows a delete view
 * that counts down once a second with a CountDownTimer. Timers are stored in countDownCounters,
 * keyed by the delete view's hashCode, so a recycled view cancels its old timer when it is
 * rebound. cancelAllTimers stops every stored timer; a timer that is not cancelled keeps writing
 * to its view.
 */
package com.prisania.tutorunion.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.DateFormatUtils;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.prisania.tutorunion.widget.PileLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class QuestionReplyCreationAdapter extends BaseQuickAdapter<QuestionReplyBean,BaseViewHolder>{
    /**
     * Holds one timer per delete view, keyed by that view's hashCode. An entry is replaced on
     * rebind and is not removed when its timer finishes or is cancelled.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public QuestionReplyCreationAdapter(){
        super(R.layout.item_question_reply_my_creation_type_two,null);
        countDownCounters = new SparseArray<>();
    }

    /**
     * Cancels every stored timer but leaves the entries in the array, so a later convert can start
     * new timers for the same keys.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int length = countDownCounters.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionReplyBean item) {
        // When there is no portrait, any pending Picasso load for this recycled view is cancelled
        // first, so an older image cannot arrive later and cover the gray fill.
        if (TextUtils.isEmpty(item.getU_portrait())){
            Picasso.with(mContext).cancelRequest((ImageView)helper.getView(R.id.item_question_reply_my_creation_type_two_head));
            ((ImageView)helper.getView(R.id.item_question_reply_my_creation_type_two_head)).setImageResource(R.color.bgColorGray_ececec);
        }else {
            // Portrait paths are relative and joined to RetrofitClient.imagesUrl, then resized to
            // 150x150 and center-cropped.
            Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getU_portrait())
                    .resize(150,150).centerCrop().into((CircleImageView)helper.getView(R.id.item_question_reply_my_creation_type_two_head));
        }
        helper.setText(R.id.item_question_reply_my_creation_type_two_author,item.getU_nickname());
        helper.setText(R.id.item_question_reply_my_creation_type_two_type,item.getQt_name());
        helper.setText(R.id.item_question_reply_my_creation_type_two_date,item.getQr_publish_time().substring(0,10));
        // If decoding throws, the question title line below is skipped as well, and that view
        // keeps whatever it showed before.
        try {
            helper.setText(R.id.item_question_reply_my_creation_type_two_question,RichTextUtils
                    .getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getQr_content()),"UTF-8")));
            helper.setText(R.id.item_question_reply_my_creation_type_two_reply, "[问题]"+item.getQ_title());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.item_question_reply_my_creation_type_two_like,item.getQr_like_times()+"赞");
        helper.setText(R.id.item_question_reply_my_creation_type_two_collect,item.getQr_collect_times()+"收藏");

        ((PileLayout)helper.getView(R.id.item_question_reply_my_creation_type_two_pl)).removeAllViews();
        // The pile was just emptied so that a recycled row keeps no earlier avatars. Each entry in
        // getUser() is cast to UserEntity and adds one item_article_praise avatar.
        if (item.getUser()!=null){
            LayoutInflater from = LayoutInflater.from(mContext);
            for (int i = 0; i < item.getUser().size(); i++) {
                // attachToRoot is false, so the pile only supplies layout params and addView
                // attaches the avatar afterwards.
                View view = from.inflate(R.layout.item_article_praise,
                        ((PileLayout) helper.getView(R.id.item_question_reply_my_creation_type_two_pl)), false);
                Picasso.with(mContext).load(RetrofitClient.imagesUrl+((UserEntity)item.getUser().get(i)).getU_portrait()).into(((CircleImageView)view));
                ((PileLayout)helper.getView(R.id.item_question_reply_my_creation_type_two_pl)).addView(view);
            }

        }
        // publishTime is treated as milliseconds, the same unit as currentTimeMillis. For example,
        // a reply published 120000 ms ago gives an interval of 120000, which is inside the 300000
        // ms window.
        long curTime = System.currentTimeMillis();
        long publishTime = DateFormatUtils.dateToStamp(item.getQr_publish_time());
        long interval = curTime - publishTime;

        // 大于此时间无法删除
        if (interval > 300000L) {// 删除按钮不可见无效点击绑定
            // Outside the window the delete view is GONE and gets no click listener.
            helper.setGone(R.id.item_question_reply_my_creation_type_delete,false);
        } else {
            // 删除按钮重绑定
            CountDownTimer countDownTimer = countDownCounters
                    .get(helper.getView(R.id.item_question_reply_my_creation_type_delete).hashCode());
            if (countDownTimer != null) {// 复用取消正在进行的计时器
                countDownTimer.cancel();
            }
            helper.setGone(R.id.item_question_reply_my_creation_type_delete,true);
            // remainTime is the rest of the window. With an interval of 120000, remainTime is
            // 300000 - 120000 = 180000 ms, so the label counts down from about 180s. It is zero
            // only when the interval is exactly 300000, which takes the else branch.
            long remainTime = 300000L + publishTime - curTime;
            if (remainTime > 0) {
                // Ticks every 1000 ms, and onTick writes the seconds left (millisUntilFinished /
                // 1000, truncated) into the delete view through the captured helper.
                countDownTimer = new CountDownTimer(remainTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        helper.setText(R.id.item_question_reply_my_creation_type_delete,
                                "删除 " + millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // When the window closes, the delete view is hidden without rebinding the
                        // row.
                        helper.setGone(R.id.item_question_reply_my_creation_type_delete,false);
                    }
                };
                countDownTimer.start();
                // The timer is stored under the same view hash used for the lookup above, so the
                // next bind of this view can cancel it.
                countDownCounters
                        .put(helper.getView(R.id.item_question_reply_my_creation_type_delete).hashCode(), countDownTimer);
            } else {
                helper.setGone(R.id.item_question_reply_my_creation_type_delete,false);
            }
            // Inside the window, taps on the delete view go to the adapter's child-click listener.
            helper.addOnClickListener(R.id.item_question_reply_my_creation_type_delete);
        }
    }
}
