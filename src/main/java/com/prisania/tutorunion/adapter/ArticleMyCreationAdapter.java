/*
 * Shows ArticleBean items in one list with two row providers, choosing a view type per item from
 * its showType. Both providers are kept in public fields for callers.
 */
package com.prisania.tutorunion.adapter;

import android.support.annotation.Nullable;

import com.prisania.tutorunion.adapter.provider.ArticleMyCreatedItemProvider;
import com.prisania.tutorunion.adapter.provider.ArticleMyCreatingItemProvider;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class ArticleMyCreationAdapter extends MultipleItemRvAdapter<ArticleBean, BaseViewHolder>
{

  public ArticleMyCreatingItemProvider articleMyCreatingItemProvider;
  public ArticleMyCreatedItemProvider articleMyCreatedItemProvider;

  public ArticleMyCreationAdapter(@Nullable List<ArticleBean> data)
  {
    super(data);
    // This must follow super(data) because it invokes registerItemProvider. The providers and both
    // public fields stay null until it runs.
    finishInitialize();
  }

  @Override
  protected int getViewType(ArticleBean entity)
  {
    // showType 1 maps to view type 1 and showType 2 to view type 2. Any other value yields 0.
    int type=0;
    if(entity.getShowType()==1){
       type=1;
    }else if(entity.getShowType()==2){
      type=2;
    }
    return type;
  }

  @Override
  public void registerItemProvider()
  {
    mProviderDelegate.registerProvider(articleMyCreatingItemProvider=new ArticleMyCreatingItemProvider());
    mProviderDelegate.registerProvider(articleMyCreatedItemProvider=new ArticleMyCreatedItemProvider());
  }
}
