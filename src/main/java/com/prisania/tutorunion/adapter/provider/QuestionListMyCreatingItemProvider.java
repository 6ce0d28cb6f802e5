/*
 * Binds a question still under review and runs a five-minute withdraw countdown, routed here by
 * viewType 2. convert decodes the content the same way as the reviewed-question provider. If no
 * more than 300 seconds have passed since submission, it starts a timer that shows the remaining
 * seconds on the withdraw button. Timers sit in countDownCounters, keyed by the withdraw view's
 * hashCode, so a reused row cancels its previous timer; cancelAllTimers stops every stored timer.
 */
package com.prisania.tutorunion.adapter.provider;

import android.os.CountDownTimer;
import android.util.SparseArray;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * page : 审核中的问题
 */

public class QuestionListMyCreatingItemProvider extends BaseItemProvider<QuestionBean, BaseViewHolder> {

    //矫正同一个 item 因为数据重新加载致使倒计时不停止的问题,即在回调中判断，如果遍历控件的 hashcode 相同,使其倒计时数据也跟着变化的问题
    private SparseArray<CountDownTimer> countDownCounters;

    //构造函数
    public QuestionListMyCreatingItemProvider() {
        countDownCounters =  new SparseArray<>();
    }

    /**
     * 取消全部计时器
     */
    public void cancelAllTimers() {
        // Returns early only if the map is absent, which cannot happen after the constructor has
        // run.
        if (countDownCounters == null) {
            return;
        }
        CountDownTimer cdt = null;
        int len = countDownCounters.size();
        // Cancels each timer but keeps the entries; convert later overwrites an entry when it
        // binds the same view again.
        for (int i = 0; i < len; i++) {
            cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_question_list_creating;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionBean data, int position) {
        //标题
        helper.setText(R.id.item_question_list_creating_tv_title, data.getTitle());
        //内容
        try {
            // Content passes through ConvertPercent, then URLDecoder with UTF-8, then
            // RichTextUtils; on the encoding exception the content view keeps its old text.
            String content = URLDecoder.decode(ConvertPercent.convertPercent(data.getContent()),"UTF-8");
            helper.setText(R.id.item_question_list_creating_tv_content,RichTextUtils.getRichTextContent(content));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //标签
        helper.setText(R.id.item_question_list_creating_tv_type,data.getType());
        //倒计时
        if (data.getCurrent()-data.getSubmitTime()>300L){
            // Past 300 seconds since submission, measured in seconds, the button is hidden and no
            // timer is created.
            helper.setGone(R.id.item_question_list_creating_tv_withdraw,false);
        }else{
            //如果有上一个计时器正在进行，则取消
            CountDownTimer cdt = countDownCounters.get(helper.getView(R.id.item_question_list_creating_tv_withdraw).hashCode());
            // Stops the timer left on this reused view by an earlier item, so it cannot overwrite
            // the new item's text.
            if (cdt!=null){
                cdt.cancel();
            }
            //显示
            helper.setGone(R.id.item_question_list_creating_tv_withdraw, true);
            long millisInFuture = System.currentTimeMillis();
            // With submitTime 2000 and a clock of 2,100,000 ms, the remaining time is (2000 + 300)
            // * 1000 − 2,100,000 = 200,000 ms, which gives a 200-second countdown. A zero or
            // negative result hides the button instead.
            if ((data.getSubmitTime()+300L)*1000L-millisInFuture>0){
                //倒计时
                CountDownTimer countdown = new CountDownTimer((data.getSubmitTime()+300L)*1000L-millisInFuture,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The label has a space before the number, unlike the article countdown;
                        // truncation makes 199,400 ms read 199s.
                        helper.setText(R.id.item_question_list_creating_tv_withdraw,"撤回 "+millisUntilFinished/1000+"s");
                    }

                    @Override
                    public void onFinish() {
                        helper.setGone(R.id.item_question_list_creating_tv_withdraw, false);
                    }
                }.start();
                // Saved under the view's hashCode so the next bind of this view, or
                // cancelAllTimers, can stop it.
                countDownCounters.put(helper.getView(R.id.item_question_list_creating_tv_withdraw).hashCode(),countdown);
            }else{
                helper.setGone(R.id.item_question_list_creating_tv_withdraw, false);
            }
            //事件
            helper.addOnClickListener(R.id.item_question_list_creating_tv_withdraw);
        }
    }
}
