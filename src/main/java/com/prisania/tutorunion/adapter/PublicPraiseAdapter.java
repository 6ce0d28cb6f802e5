/*
 * Routes each public praise item to one of two providers by its show type.
 */
package com.prisania.tutorunion.adapter;

import android.support.annotation.Nullable;

import com.prisania.tutorunion.adapter.provider.PublicPraiseProvider;
import com.prisania.tutorunion.adapter.provider.PublicPraiseReplyProvider;
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class PublicPraiseAdapter extends MultipleItemRvAdapter<PublicPraiseBean, BaseViewHolder> {
    /**
     * Public, so callers can reach the provider instances created at registration. Both stay null
     * until finishInitialize has run.
     */
    public PublicPraiseProvider publicPraiseProvider;
    public PublicPraiseReplyProvider publicPraiseReplyProvider;


    public PublicPraiseAdapter(@Nullable List<PublicPraiseBean> data) {
        super(data);
        // finishInitialize must follow super, because it triggers registerItemProvider and fills
        // both provider fields before the adapter is used.
        finishInitialize();
    }

    @Override
    protected int getViewType(PublicPraiseBean entity) {
        // Show type 1 yields view type 1 and 2 yields 2; anything else yields 0. The registered
        // provider with the matching view type renders the row.
        return entity.getShowType() == 1 ? 1 :
                entity.getShowType() == 2 ? 2 : 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(publicPraiseProvider = new PublicPraiseProvider());
        mProviderDelegate.registerProvider(publicPraiseReplyProvider = new PublicPraiseReplyProvider());
    }
}
