/*
 * Shows the user's VIP progress, filled from VipInfoViewModel observables that are reloaded from
 * the network on each onResume. The fan count measured against limitNum sets a circular progress
 * value and moves a marker along a circle. It also decides whether the "open" panel or the
 * "invite" panel is visible. Callbacks for name, status, fansNum and pic write straight into the
 * bound views; the status and fansNum callbacks both decide panel visibility, so whichever arrives
 * last wins. The invite button opens a two-item share sheet sent through WXShare, which is
 * registered in onStart and unregistered in onDestroy.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityOpenVipprivilegesBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.VipInfoViewModel;
import com.prisania.tutorunion.wechat.ShareContent;
import com.prisania.tutorunion.wechat.WXShare;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OpenVIPPrivilegesActivity extends BaseActivity<ActivityOpenVipprivilegesBinding, VipInfoViewModel> {

    /**
     * Output buffers reused by PathMeasure.getPosTan in locateHead; only pos is read back.
     */
    private float[] pos = new float[2];
    private float[] tan = new float[2];
    private WXShare wxShare;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_open_vipprivileges;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public VipInfoViewModel initViewModel() {
        return new VipInfoViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        wxShare = new WXShare(this);

        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));

        binding.activityOpenVipprivilegesRtvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "导师联盟健身社区！快来加入吧！";
                // The share link carries a share=1 query parameter on the recommend-friend page.
                shareSheetDialog(title, Constants.SHARE_CONTENT_RECOMMEND,
                        Constants.RECOMMEND_FRIEND_DETAIL + "?share=1");

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.activityOpenVipprivilegesTvNickname.setText(viewModel.name.get());
            }
        });

        viewModel.status.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Status "1" shows the lit card and the open panel and hides the invite panel
                // whatever the fan count; any other status only swaps the card image and leaves
                // the panels to the fansNum callback.
                if ("1".equals(viewModel.status.get())) {
                    binding.activityOpenVipprivilegesIvVipCard.setImageResource(R.mipmap.vip_card_light);
                    binding.activityOpenVipprivilegesLlOpen.setVisibility(View.VISIBLE);
                    binding.activityOpenVipprivilagesTvOpenFans.setText(viewModel.fansNum.get());
                    binding.activityOpenVipprivilegesTvRtvOpen.setVisibility(View.GONE);
                    binding.activityOpenVipprivilegesLlOpenTips.setVisibility(View.GONE);
                    binding.activityOpenVipprivilegesLlInvite.setVisibility(View.GONE);
                }else {
                    binding.activityOpenVipprivilegesIvVipCard.setImageResource(R.mipmap.vip_card_default);
                }
            }
        });

        viewModel.fansNum.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Null or empty counts become "0"; this set re-enters this callback with "0", and
                // the outer call then applies the same updates again.
                if(TextUtils.isEmpty(viewModel.fansNum.get())){
                    viewModel.fansNum.set("0");
                }
                // A non-numeric count throws NumberFormatException here.
                int fansNum = Integer.parseInt(viewModel.fansNum.get());
                if (fansNum>= viewModel.limitNum.get()) {//够了
                    if ("1".equals(viewModel.status.get())){
                        binding.activityOpenVipprivilegesLlOpen.setVisibility(View.VISIBLE);
                        binding.activityOpenVipprivilagesTvOpenFans.setText(viewModel.fansNum.get());
                        binding.activityOpenVipprivilegesTvRtvOpen.setVisibility(View.GONE);
                        binding.activityOpenVipprivilegesLlOpenTips.setVisibility(View.GONE);
                    }else {
                        binding.activityOpenVipprivilagesTvOpenFans.setText(viewModel.fansNum.get());
                        binding.activityOpenVipprivilegesLlOpen.setVisibility(View.VISIBLE);
                    }

                    binding.activityOpenVipprivilegesLlInvite.setVisibility(View.GONE);
                }else{//没有够
                    binding.activityOpenVipprivilagesTvInviteFans.setText(viewModel.fansNum.get());
                    // Shows the shortfall, e.g. a limit of 100 with 30 fans displays 70.
                    binding.activityOpenVipprivilagesTvInviteFansShort.setText((viewModel.limitNum.get()-fansNum)+"");
                    binding.activityOpenVipprivilegesLlInvite.setVisibility(View.VISIBLE);
                    binding.activityOpenVipprivilegesLlOpen.setVisibility(View.GONE);
                }
                binding.activityOpenVipprivilegesTvNum.setText(fansNum+"粉丝");
                // Sweep angle is fans/limit*360 capped at 360: 30 of 100 gives 108, and 150 of 100
                // gives 540, which is capped to 360. With a limit of 0, any positive count gives
                // infinity and is capped to 360.
                binding.activityOpenVipprivilegesScv.setValue((fansNum*1.0/viewModel.limitNum.get())*360>360?360:(float) (fansNum*1.0/viewModel.limitNum.get())*360);
                locateHead((fansNum*1.0/viewModel.limitNum.get())*360>360?360:(float) (fansNum*1.0/viewModel.limitNum.get())*360);
            }
        });

        viewModel.pic.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (TextUtils.isEmpty(viewModel.pic.get())) {
                    binding.activityOpenVipprivilagesCivHead.setImageResource(R.mipmap.defaultmen);
                }else {
                    Picasso.with(OpenVIPPrivilegesActivity.this)
                            .load(RetrofitClient.imagesUrl + viewModel.pic.get())
                            .resize(150, 150)
                            .centerCrop()
                            .into(binding.activityOpenVipprivilagesCivHead);
                }
            }
        });

    }

    /**
     * Moves the marker image and the fan-count text to the point on a circle matching
     * currentValue, measured counterclockwise from the top. The circle's centre is half of 375dp
     * across and half of 92dp down, with a radius of 77dp/2, all converted to px. Both views
     * animate over 1000 ms.
     */
    private void locateHead(float currentValue){
        // Half of the 15dp marker size, subtracted so the marker is centred on the point.
        int wh = AutoSizeUtils.dp2px(this,15) / 2;
        int xC = AutoSizeUtils.dp2px(this,375);
        xC /=2;
        int yC = AutoSizeUtils.dp2px(this,92);
        yC /= 2;
        int r = AutoSizeUtils.dp2px(this,77);
        r /= 2;
        // Half of 20dp, used as the gap between the marker and the text.
        int d = AutoSizeUtils.dp2px(this,20) / 2;
        Path path = new Path();
        //圆形的外切正方形
        RectF rectF = new RectF(xC-r,yC-r,xC+r,yC+r);
        // Starts at 12 o'clock (-90) and sweeps clockwise, so a distance along the path maps to a
        // clockwise angle from the top.
        path.arcTo(rectF,-90,359);
        PathMeasure measure = new PathMeasure(path, false);
        // Takes the point at the fraction currentValue/360 of the arc length; for example, 90
        // lands at 3 o'clock, (xC+r, yC).
        measure.getPosTan((float) (measure.getLength()*(currentValue/360.0)), pos, tan);
        int x = (int)pos[0];
        int y = (int)pos[1];
        // Both branches compute 2*xC - x, mirroring the point across the vertical centre line; 90
        // therefore ends at 9 o'clock, giving counterclockwise travel.
        if (currentValue>180) {
            //验证对称的x
            x = xC + xC-x;
        }else {
            x -= (x - xC) * 2;
        }
        ViewPropertyAnimator.animate(binding.activityOpenVipprivilegesIvHead)
                .x(x-wh).y(y-wh)
                .setDuration(1000)
                .start();

        //判断currentValue
        final int finalX = x;
        // Between 0 and 180 (exclusive), the mirrored point lies on the left half, so the text is
        // placed to the left of the marker with its right edge d px away. The text's width is
        // needed for this, so the move is posted to run after the view has laid out the count just
        // set by the caller. At other values the text sits d px to the right of the marker.
        if (currentValue>0&&currentValue<180)  {

            binding.activityOpenVipprivilegesTvNum.post(new Runnable() {
                @Override
                public void run() {
                    int w = binding.activityOpenVipprivilegesTvNum.getWidth();
                    ViewPropertyAnimator.animate(binding.activityOpenVipprivilegesTvNum)
                            .x(finalX -w - d).y(y-wh)
                            .setDuration(1000)
                            .start();
                }
            });
        }else {
            ViewPropertyAnimator.animate(binding.activityOpenVipprivilegesTvNum)
                    .x(x +d).y(y-wh)
                    .setDuration(1000)
                    .start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a share refreshes the count, status and
        // progress.
        viewModel.networkRequest("NETWORK_REQUEST_GET_MY_VIP_INFO");
    }

    @Override
    public void onStart(){
        super.onStart();
        //带有注册功能的微信分享模块
        wxShare.register();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the register call in onStart.
        wxShare.unregister();
    }

    /**
     * 分享列表
     */
    private void shareSheetDialog(final String title, final String content, final String url) {
        final String[] stringItems = {"微信好友", "微信朋友圈"};
        final ActionSheetDialog dialog = new ActionSheetDialog( this, stringItems, null);
        dialog.title("分享").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row index picks the second argument: 0 for the first row (WeChat
                // friends), 1 for the other (Moments).
                if (position == 0) {
                    wxShare.shareWebPage(new ShareContent(title, content, url, R.mipmap.ic_launcher), 0);
                } else {
                    wxShare.shareWebPage(new ShareContent(title, content, url, R.mipmap.ic_launcher), 1);
                }
                // Closes the sheet after either share is started.
                dialog.dismiss();
            }
        });
    }


}
