/*
 * Binds a review together with its reply, routed here by viewType 2. The avatar and name come from
 * getSpic and getSname, the reply slot from getScontent, and the review text from getUcontent.
 * Date and stars work as in PublicPraiseProvider.
 */
package com.prisania.tutorunion.adapter.provider;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.squareup.picasso.Picasso;

/**
 * page : 评价页评论和回复
 */

public class PublicPraiseReplyProvider extends BaseItemProvider<PublicPraiseBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_public_praise_reply;
    }

    /**
     * A null or empty getSname falls back to the placeholder name. getTime must be non-null and at
     * least ten characters long, or substring throws.
     */
    @Override
    public void convert(BaseViewHolder helper, PublicPraiseBean data, int position) {
        //用户头像
        Picasso.with(mContext)
                .load(RetrofitClient.imagesUrl+data.getSpic())
                .error(R.mipmap.defaultmen)
                .resize(100,100)
                .centerCrop()
                .into((CircleImageView)helper.getView(R.id.item_public_praise_reply_civ_head));
        //人名
        helper.setText(R.id.item_public_praise_reply_tv_name, TextUtils.isEmpty(data.getSname()) ? "暂无昵称" : data.getSname());
        //回复
        helper.setText(R.id.item_public_praise_reply_tv_reply,data.getScontent());
        //评论
        helper.setText(R.id.item_public_praise_reply_tv_content,data.getUcontent());
        //日期
        helper.setText(R.id.item_public_praise_reply_tv_date,data.getTime().substring(0, 10));
        //星级
        if(data.getStar() == 1){
            // Star values 1 to 5 map to their images; any other value leaves the previous image in
            // place.
            helper.setImageResource(R.id.item_public_praise_reply_iv_star,R.mipmap.star_one);
        }else if(data.getStar() == 2){
            helper.setImageResource(R.id.item_public_praise_reply_iv_star,R.mipmap.star_two);
        }else if(data.getStar() == 3){
            helper.setImageResource(R.id.item_public_praise_reply_iv_star,R.mipmap.star_three);
        }else if(data.getStar() == 4){
            helper.setImageResource(R.id.item_public_praise_reply_iv_star,R.mipmap.star_four);
        }else if(data.getStar() == 5){
            helper.setImageResource(R.id.item_public_praise_reply_iv_star,R.mipmap.star_five);
        }
    }
}
