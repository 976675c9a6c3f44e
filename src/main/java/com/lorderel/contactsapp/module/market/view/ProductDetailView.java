/*
 * Renders one product's detail screen inside a LinearLayout whose children come from a layout
 * resource. initModule looks up those children once. setListener sends their clicks to one
 * listener from the caller. setTopView fills text, visibility and the avatar from a
 * ProductDetailInfo. initProductItems builds an auto-scrolling image pager with one indicator dot
 * per image. Every later method reads the fields that initModule sets, so it must run first. The
 * inner pager adapter and page listener read the pageViews and imageViews lists built by
 * initProductItems, and tapping a page opens ImagePagerActivity at that image.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.AutoScrollViewPager;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailView extends LinearLayout{

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Public so the host can reach the share icon directly; setTopView shows it only for products
     * whose status is 0.
     */
    public ImageView imageShare;
    private TextView detail_product_name;
    private TextView detail_price_value;
    private TextView detail_spec_value;
    private TextView detail_purity_value;
    private TextView detail_brand_value;
    private TextView detail_grade_value;
    private TextView detail_info_value;
    private TextView detail_address_value;
    private TextView detail_address1_value;

    private LinearLayout ll_userinfo;
    private LinearLayout ll_image;
    private LinearLayout ll_detail;
    private LinearLayout ll_mine;
    private LinearLayout ll_other;
    private LinearLayout ll_opt;
    private LinearLayout ll_detailinfo;

    private ImageView head_icon;
    private ImageView user_type;
    private TextView txt_username;
    private TextView txt_company;
    private TextView txt_time;
    private TextView btn_collect;
    private RelativeLayout rl_user;
    private View ll_line;

    private ViewGroup group;
    private AutoScrollViewPager viewPager;
    /**
     * One inflated product_image view per image URL, rebuilt on every initProductItems call and
     * served by GuidePageAdapter by index.
     */
    private ArrayList<View> pageViews;
    /**
     * Indicator dots, parallel to pageViews: imageViews[i] marks page i, and
     * GuidePageChangeListener recolors them by index.
     */
    private ImageView[] imageViews;
    /**
     * Holds only the most recently created dot from the initProductItems loop; the array above
     * keeps all of them.
     */
    private ImageView imageView;

    private TextView btn_receiveinquiry;
    private Button btn_delete;
    private Button btn_edit;
    private Button btn_chat;
    private Button btn_inquiry;
    private LinearLayout ll_collect;
    private ImageView collectIV;
    private View mLineView = null;

    private ImageView msgIV;

    private String receiveFormat;
    private String collectText;

    /**
     * Runs when the view is inflated from XML; child views are not looked up here, because
     * initModule does that after inflation.
     */
    public ProductDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // receiveFormat is used as a format pattern: it takes the inquiry count in setTopView. collectText is read
        // here but not used in this class.
        receiveFormat = mContext.getString(R.string.btn_pdetail_receive);
        collectText = mContext.getString(R.string.btn_pdetail_collect);
    }

    /**
     * findViewById finds these children only after the layout is inflated. setListener, setTopView
     * and initProductItems all dereference the fields set here, so calling any of them first would
     * throw a NullPointerException.
     */
    public void initModule() {
        mLineView = findViewById(R.id.view_line);
        imageShare = (ImageView) findViewById(R.id.iv_share);

        head_icon = (ImageView) findViewById(R.id.head_icon);
        user_type = (ImageView) findViewById(R.id.user_type);
        txt_username = (TextView) findViewById(R.id.txt_username);
        txt_company = (TextView) findViewById(R.id.txt_company);
        txt_time = (TextView) findViewById(R.id.txt_time);

        detail_product_name = (TextView) findViewById(R.id.detail_product_name);
        detail_price_value = (TextView) findViewById(R.id.detail_price_value);
        detail_spec_value = (TextView) findViewById(R.id.detail_spec_value);
        detail_purity_value = (TextView) findViewById(R.id.detail_purity_value);
        detail_brand_value = (TextView) findViewById(R.id.detail_brand_value);
        detail_grade_value = (TextView) findViewById(R.id.detail_grade_value);
        detail_info_value = (TextView) findViewById(R.id.detail_info_value);
        detail_address_value = (TextView) findViewById(R.id.detail_address_value);
        detail_address1_value = (TextView) findViewById(R.id.detail_address1_value);

        ll_userinfo = (LinearLayout) findViewById(R.id.ll_userinfo);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_mine = (LinearLayout) findViewById(R.id.ll_mine);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        ll_opt = (LinearLayout) findViewById(R.id.ll_opt);
        ll_detailinfo = (LinearLayout) findViewById(R.id.ll_detailinfo);
        rl_user = (RelativeLayout) findViewById(R.id.rl_user);
        ll_line = findViewById(R.id.ll_line);

        group = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (AutoScrollViewPager) findViewById(R.id.productImages);


        btn_receiveinquiry = (TextView) findViewById(R.id.btn_receiveinquiry);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_edit = (Button) findViewById(R.id.btn_edit);
        btn_collect = (TextView) findViewById(R.id.btn_collect);
        btn_chat = (Button) findViewById(R.id.btn_chat);
        btn_inquiry = (Button) findViewById(R.id.btn_inquiry);
        collectIV = (ImageView) findViewById(R.id.collectIV);
        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        msgIV = (ImageView) findViewById(R.id.msgIV);
    }

    /**
     * Every clickable child gets the same listener, so the caller must tell them apart by view id.
     * The avatar, name and user row all go to it as separate sources.
     */
    public void setListener(OnClickListener listener) {
        imageShare.setOnClickListener(listener);
        btn_receiveinquiry.setOnClickListener(listener);
        btn_delete.setOnClickListener(listener);
        btn_edit.setOnClickListener(listener);
        btn_collect.setOnClickListener(listener);
        btn_chat.setOnClickListener(listener);
        btn_inquiry.setOnClickListener(listener);
        ll_collect.setOnClickListener(listener);

        head_icon.setOnClickListener(listener);
        txt_username.setOnClickListener(listener);
        rl_user.setOnClickListener(listener);
    }

    /**
     * A null pInfo hides the user, image and detail sections while leaving ll_detailinfo visible.
     * Otherwise every section is filled from pInfo and its nested user, which this method
     * dereferences without a null check.
     */
    public void setTopView(String cateName, ProductDetailInfo pInfo){
        ll_detailinfo.setVisibility(View.VISIBLE);
        if (pInfo != null) {
            String pUID = pInfo.getUid();
            String uid = PreferenceManager.getCurrentUID();

            // Only status 0 shows the action bar and share icon. Within it, the current user's own
            // product gets the ll_mine actions and any other user's product gets ll_other.
            if (pInfo.getStatus() == 0) {
                ll_opt.setVisibility(View.VISIBLE);
                imageShare.setVisibility(View.VISIBLE);
                if (uid.equals(pUID)) {
                    ll_mine.setVisibility(View.VISIBLE);
                    ll_other.setVisibility(View.GONE);
                } else {
                    ll_mine.setVisibility(View.GONE);
                    ll_other.setVisibility(View.VISIBLE);
                }
            } else {
                ll_opt.setVisibility(View.GONE);
                imageShare.setVisibility(View.GONE);
            }

            // receiveFormat is a format pattern from resources; the inquiry count fills its
            // placeholder.
            btn_receiveinquiry.setText(String.format(receiveFormat, pInfo.getInquiry_count()));
            // The unread marker shows only for a positive unread count; msgAlertGone can hide it
            // later without refetching.
            if (pInfo.getUnread_count() > 0) {
                this.msgIV.setVisibility(View.VISIBLE);
            } else {
                this.msgIV.setVisibility(View.GONE);
            }

            // Only the exact string "1" counts as collected. That case uses the collected label,
            // the red color and the collected icon; any other value, including null, uses the
            // plain label and icon.
            String collectS = pInfo.getIs_collect();
            if ("1".equals(collectS)) {
                // A collect count of "--" is shown as 0 rather than as the dashes.
                if("--".equals(pInfo.getCollect_count())){
                    btn_collect.setText("已关注 0");
                }else{
                    btn_collect.setText("已关注 " + pInfo.getCollect_count());
                }

                btn_collect.setTextColor(getResources().getColor(R.color.lorderel_font_customsred));
                collectIV.setBackgroundResource(R.drawable.icon_mycollect);
            } else {
                if ("--".equals(pInfo.getCollect_count())) {
                    btn_collect.setText("关注 0");
                } else {
                    btn_collect.setText("关注 " + pInfo.getCollect_count());
                }

                btn_collect.setTextColor(getResources().getColor(R.color.lorderel_font_black_2));
                collectIV.setBackgroundResource(R.drawable.zan1);
            }

            ll_userinfo.setVisibility(View.VISIBLE);
            ll_image.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.VISIBLE);

            ProductDetailInfo.UserInfo user = pInfo.getUser();
            txt_username.setText(user.getRealname());
            txt_company.setText(StringUtils.getCompanyString(user.getPosition() + "", user.getCompany()));
            // updated_at is parsed with the pattern yyyy-MM-dd HH:mm:ss before DateTools turns it
            // into the displayed time string.
            txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(pInfo.getUpdated_at(), "yyyy-MM-dd HH:mm:ss")));

            detail_product_name.setText(pInfo.getName());
            String price = "";
            // price_type 1 prefixes "$" and every other value prefixes the yen/yuan sign; for
            // example, price_type 1 with price "12" gives "$12".
            if (pInfo.getPrice_type() == 1) {
                price = "$" + pInfo.getPrice();
            } else {
                price = "\u00A5" + pInfo.getPrice();
            }
            String spec = "";
            String spec_package = pInfo.getSpec_package();//包装单位
            String spec_count = pInfo.getSpec_count();//规格单位
            // If spec_count is not a number, parseDouble throws and the catch swallows it. By then
            // price already carries its unit suffix, but spec stays the empty string instead of
            // "--".
            try{
                price += "/" + pInfo.getPrice_unit();
                // A spec is built only when spec_count parses to a value above zero. For example,
                // count "25", unit "kg" and package "bag" give "25kg/bag"; with no package the
                // result is "25kg"; and count "0" gives "--".
                if (spec_count != null && spec_count.length() > 0 && Double.parseDouble(spec_count) > 0) {
                    if (spec_package != null && spec_package.length() > 0) {
                        spec = pInfo.getSpec_count() + pInfo.getSpec_unit() + "/" + pInfo.getSpec_package();
                    } else {
                        spec = pInfo.getSpec_count() + pInfo.getSpec_unit();
                    }
                }else {
                    spec = "--";
                }
            }catch(Exception e){

            }
            detail_price_value.setText(price);
            detail_spec_value.setText(spec);
            detail_grade_value.setText(pInfo.getProduct_level());
            detail_purity_value.setText(pInfo.getPurity());
            String brand = pInfo.getBrand();
            // Empty or null brand and info fall back to "--"; grade and purity are set as they
            // come.
            if (brand == null || brand.length() <= 0) {
                brand = "--";
            }
            detail_brand_value.setText(brand);
            String info = pInfo.getInfo();
            if(info == null || info.length() <= 0){
                info = "--";
            }
            detail_info_value.setText(info);
            // Province and city are joined with one space.
            detail_address_value.setText(pInfo.getProvince() + " " + pInfo.getCity());
            detail_address1_value.setText(pInfo.getAddress());

            String headIcon = user.getAvatar();
            // A non-empty avatar path is rewritten to a 135x135 image path and center-cropped.
            // Otherwise the default avatar resource is loaded with centerInside, and that same
            // resource also serves as placeholder and error image.
            if (headIcon != null && headIcon.length() > 0) {
                headIcon = ImageUtils.getImagePath(headIcon, 135, 135, 2);
                Picasso.with(mContext).load(headIcon).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerCrop().into(head_icon);
            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).fit().centerInside().into(head_icon);
            }

        } else {
            ll_userinfo.setVisibility(View.GONE);
            ll_image.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the unread marker that setTopView shows when the unread count is positive.
     */
    public void msgAlertGone() {
        this.msgIV.setVisibility(View.GONE);
    }

    //已禁用
    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
    }

    //已禁用
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
    }

    //已禁用
    public void setOrderListAdapter(ListAdapter adapter) {
    }

    /**
     * A null or empty list hides the image section and shows ll_line instead. Otherwise this
     * builds one page and one dot per URL, then replaces the pager's adapter and listener, so
     * calling it again rebuilds everything from the new list.
     */
    public void initProductItems(final List<String> pImages) {
        if (pImages != null && pImages.size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            ll_line.setVisibility(View.GONE);

            this.pageViews = new ArrayList<View>();
            this.imageViews = new ImageView[pImages.size()];
            // Clears the dots from any earlier call so they do not pile up.
            group.removeAllViews();

            // LinearLayout.LayoutParams take pixels, so each dot is 16x16 px with 6 px on each
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);

            for (int i = 0; i < pImages.size(); i++) {
                //添加图片
                final int position = i;
                // Each page comes from the product_image layout, whose R.id.image child receives
                // the loaded picture.
                View view = mInflater.inflate(R.layout.product_image, null);
                final ImageView image = (ImageView) view.findViewById(R.id.image);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("imageView.setOnClickListener");
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) pImages);
                        // position is captured per iteration, so tapping page 2 opens
                        // ImagePagerActivity at index 2 of the full URL list.
                        intent.putExtra("image_index", position);
                        intent.putExtra("id", "-1"); //无id
                        mContext.startActivity(intent);
                    }
                });
                String url = pImages.get(i);
                if (url != null && url.length() > 0) {
                    // Non-empty URLs are rewritten to a 660x380 image path before loading.
                    url = ImageUtils.getImagePath(url, 660, 380, 1);
                } else {
                    url = null;
                }
                // A null or empty url is passed to Picasso as null. Only a non-empty one is
                // rewritten to the 660x380 path.
                Picasso.with(mContext).load(url).error(R.drawable.icon_empty).centerCrop().fit().into(image);
                pageViews.add(view);

                // A dot is created for every image, but it is added to the group only when there
                // are two or more images, so a single image shows no indicator.
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(params);
                imageViews[i] = imageView;

                if (i == 0) {
                    //默认选中第一张图片
                    imageViews[i].setBackgroundResource(R.drawable.circle_selected);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal);
                }

                if(pImages.size() > 1) {
                    group.addView(imageViews[i]);
                }
            }

            // A new adapter and listener are attached each time. Auto-scroll starts and then gets
            // a 5000 ms interval.
            viewPager.setAdapter(new GuidePageAdapter());
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
            viewPager.startAutoScroll();
            viewPager.setInterval(5000);
        } else {
            ll_image.setVisibility(View.GONE);
            ll_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the views in pageViews directly by position rather than creating them on demand.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the view objects themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // The bound check skips removal when the position is past the current pageViews list.
            if (arg1 < pageViews.size()) {
                ((ViewPager) arg0).removeView(pageViews.get(arg1));
            }
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * Keeps the dots in step with the visible page.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            // Each pass marks the selected dot, then resets dot i unless it is the selected one.
            // With 3 dots and page 1 selected, dots 0 and 2 end normal and dot 1 ends selected.
            for (int i = 0; i < imageViews.length; i++) {

                imageViews[arg0].setBackgroundResource(R.drawable.circle_selected);  //当前页圆圈显示
                if (arg0 != i) {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal); //其他圆圈显示
                }
            }
        }
    }
}
