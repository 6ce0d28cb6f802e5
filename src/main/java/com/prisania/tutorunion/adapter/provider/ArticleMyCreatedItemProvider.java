/*
 * Binds one article row that is either rejected or published, as chosen by the article state. The
 * adapter routes items with viewType 1 here and inflates the layout below. Each convert call loads
 * the cover through Picasso from RetrofitClient.imagesUrl plus the item's picture path, then fills
 * in the title, author, type and the view, collect and like counts. It then rebuilds the pile of
 * user avatars and finally shows either a red rejection notice or the date.
 */
package com.prisania.tutorunion.adapter.provider;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.widget.PileLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.squareup.picasso.Picasso;

/**
 * page : 审核完成后的一条攻略数据
 */

public class ArticleMyCreatedItemProvider extends BaseItemProvider<ArticleBean,BaseViewHolder> {

    /**
     * Must differ from the value 2 returned by the in-progress article provider, so that each
     * article is routed to the matching layout.
     */
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_article_my_creation_type_two;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        //标题头像
        Picasso.with(mContext)
                .load(RetrofitClient.imagesUrl+data.getPic())
                .resize(100,100)
                .error(R.color.bgColorGray_f5f5f5)
                .centerCrop()
                .into((ImageView)helper.getView(R.id.item_article_my_creation_type_two_iv_head));
        //标题
        helper.setText(R.id.item_article_my_creation_type_two_tv_title,data.getTitle());
        //标题作者
        helper.setText(R.id.item_article_my_creation_type_two_tv_author,data.getUsername());
        //标题类型
        helper.setText(R.id.item_article_my_creation_type_two_tv_type,data.getType());
        //浏览量
        helper.setText(R.id.item_article_my_creation_type_two_tv_looknum,data.getLooknum()+"人看过");
        //收藏量
        helper.setText(R.id.item_article_my_creation_type_two_tv_collect,data.getA_collect_times()+"收藏");
        //点赞
        helper.setText(R.id.item_article_my_creation_type_two_tv_like,data.getA_like_times()+"点赞");
        //头像列表
        ((PileLayout)helper.getView(R.id.item_article_my_creation_type_two_pl)).removeAllViews();
        // The pile was emptied just above because row views are reused; without that, avatars from
        // an earlier item would pile up. A null user list leaves the pile empty.
        if (data.getUser()!=null){
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            for (int i = 0; i < data.getUser().size(); i++) {
                // Passing the pile as parent with attachToRoot false gives the avatar the pile's
                // layout params without attaching it; addView then attaches exactly one avatar per
                // user.
                CircleImageView imageView = (CircleImageView) mInflater.inflate(R.layout.item_article_praise, ((PileLayout)helper.getView(R.id.item_article_my_creation_type_two_pl)), false);
                //设置图片
                Picasso.with(mContext).load(RetrofitClient.imagesUrl+((UserEntity)data.getUser().get(i)).getU_portrait()).into(imageView);
                //添加到layout中。
                ((PileLayout)helper.getView(R.id.item_article_my_creation_type_two_pl)).addView(imageView);
            }
        }
        //时间
        if ("3".equals(data.getA_state())){
            // Only state "3" counts as rejected: the date slot shows the red rejection text and
            // the view count is hidden.
            helper.setText(R.id.item_article_my_creation_type_two_tv_date,"被驳回……");
            helper.setTextColor(R.id.item_article_my_creation_type_two_tv_date,mContext.getResources().getColor(R.color.fontColorRed));
            helper.setVisible(R.id.item_article_my_creation_type_two_tv_looknum,false);
        }else{
            // Keeps the first ten characters of the time string; a null time, or one shorter than
            // ten characters, makes substring throw.
            helper.setText(R.id.item_article_my_creation_type_two_tv_date,data.getTime().substring(0,10));
            helper.setTextColor(R.id.item_article_my_creation_type_two_tv_date,mContext.getResources().getColor(R.color.fontColorGray_999));
            // Colour and visibility are set in both branches because a reused row may last have
            // shown a rejected item.
            helper.setVisible(R.id.item_article_my_creation_type_two_tv_looknum,true);
        }
    }
}
