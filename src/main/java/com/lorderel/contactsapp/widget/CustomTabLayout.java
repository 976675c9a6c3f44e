/*
 * Shows a row of up to five tappable tabs from the custom_tab_layout layout; each tab has a label
 * and an underline view, and the first two also have an optional notice icon. init inflates the
 * layout into this frame and sends every tab tap to onClick. onClick passes the tap to the
 * registered OnScreenGoodsLayoutListener, then calls one of setOne to setFive so that only the
 * tapped label uses the selected color, style and size and only its underline shows. setTextColor,
 * setTextStyle and setTextSize overwrite the shared styling fields those methods read, and
 * setTitles decides how many tabs are visible.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class CustomTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Clickable tab containers, first to fifth tab in order; onClick tells them apart by view id.
     */
    LinearLayout default_time_sort;
    LinearLayout default_area_sort;
    LinearLayout default_specifications_sort;

    LinearLayout default_d_sort;
    LinearLayout default_e_sort;

    /**
     * Labels whose text comes from setTitles and whose look is switched by setOne to setFive.
     */
    TextView aTextView;
    TextView bTextView;
    TextView cTextView;

    TextView dTextView;
    TextView eTextView;

    /**
     * Underline views, one per tab; after any setOne to setFive call exactly one of them is
     * VISIBLE.
     */
    View aView;
    View bView;
    View cView;

    View dView;
    View eView;

    /**
     * Notice icons exist only for the first two tabs and are toggled by setaNotice and setbNotice.
     */
    ImageView aNotice;
    ImageView bNotice;


    /**
     * onClick calls this listener directly, so it has to be set before any tab can be tapped.
     */
    private OnScreenGoodsLayoutListener mOnScreenGoodsLayoutListener;

    public void setOnScreenGoodsLayoutListener(OnScreenGoodsLayoutListener onScreenGoodsLayoutListener) {
        mOnScreenGoodsLayoutListener = onScreenGoodsLayoutListener;
    }

    /**
     * Every constructor ends in init, so the child views exist whether the view is built in code
     * or from XML.
     */
    public CustomTabLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // With attachToRoot true, the layout's children are added to this FrameLayout and the
        // returned root is this view, so the lookups below search those children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_layout,this,true);
        default_time_sort = (LinearLayout) root.findViewById(R.id.default_time_sort);
        // Registering this view on all five containers sends every tab tap through the single
        // onClick switch.
        default_time_sort.setOnClickListener(this);
        default_area_sort = (LinearLayout) root.findViewById(R.id.default_area_sort);
        default_area_sort.setOnClickListener(this);
        default_specifications_sort = (LinearLayout) root.findViewById(R.id.default_specifications_sort);
        default_specifications_sort.setOnClickListener(this);
        default_d_sort = (LinearLayout) root.findViewById(R.id.default_d_sort);
        default_d_sort.setOnClickListener(this);
        default_e_sort = (LinearLayout) root.findViewById(R.id.default_e_sort);
        default_e_sort.setOnClickListener(this);
        aTextView = (TextView) root.findViewById(R.id.text_view_a);


        // findViewById returns null when the layout has no such id, which is why setaNotice and
        // setbNotice test for null.
        aNotice = (ImageView) root.findViewById(R.id.iv_notice);
        bTextView = (TextView) root.findViewById(R.id.text_view_b);
        bNotice = (ImageView) root.findViewById(R.id.iv_b_notice);
        cTextView = (TextView) root.findViewById(R.id.text_view_c);
        dTextView = (TextView) root.findViewById(R.id.text_view_d);
        eTextView = (TextView) root.findViewById(R.id.text_view_e);
        aView = root.findViewById(R.id.line_a);
        bView = root.findViewById(R.id.line_b);
        cView = root.findViewById(R.id.line_c);
        dView = root.findViewById(R.id.line_d);
        eView = root.findViewById(R.id.line_e);
        // By default the selected and normal sizes are both 14, so selection changes only color
        // and weight. init highlights no tab; the first highlight comes from a tap or a direct
        // call to setOne through setFive.
        NOMAL_COLOR = getResources().getColor(R.color.color_333333);
        SELECT_COLOR = getResources().getColor(R.color.color_selected);
        NOMAL_TEXT_STYLE = Typeface.NORMAL;
        SELECT_TEXT_STYLE = Typeface.BOLD;
        NORMAL_TEXT_SIZE = 14;
        SELECT_TEXT_SIZE = 14;
    }


    @Override
    public void onClick(View view) {
        // The listener is told before the highlight is applied, so if it changes the selection,
        // the tapped tab's highlight still wins afterwards.
        switch (view.getId()){
            case R.id.default_time_sort:
                mOnScreenGoodsLayoutListener.onAClick();
                setOne();
                break;
            case R.id.default_area_sort:
                mOnScreenGoodsLayoutListener.onBClick();
                setTwo();
                break;
            case R.id.default_specifications_sort:
                mOnScreenGoodsLayoutListener.onCClick();
                setThree();
                break;
            case R.id.default_d_sort:
                mOnScreenGoodsLayoutListener.onDClick();
                setFour();
                break;
            case R.id.default_e_sort:
                mOnScreenGoodsLayoutListener.onEClick();
                setFive();
                break;
        }
    }

    /**
     * Shows or hides the first tab's notice icon, using GONE so a hidden icon takes no space; does
     * nothing if the layout has no iv_notice view.
     */
    public void setaNotice(boolean aNoticeVisiable) {
        if (aNotice == null) return;
        if (aNoticeVisiable){
            aNotice.setVisibility(VISIBLE);
        }else {
            aNotice.setVisibility(GONE);
        }
    }

    /**
     * Same as setaNotice, for the second tab's icon.
     */
    public void setbNotice(boolean bNoticeVisiable) {
        if (bNotice == null) return;
        if (bNoticeVisiable){
            bNotice.setVisibility(VISIBLE);
        }else {
            bNotice.setVisibility(GONE);
        }
    }

    /**
     * One callback per tab in tab order: onAClick for the first container through onEClick for the
     * fifth.
     */
    public interface OnScreenGoodsLayoutListener{
        void onAClick();
        void onBClick();
        void onCClick();
        void onDClick();
        void onEClick();
    }

    /**
     * Current styling that setOne to setFive read; init sets the defaults and the three setters
     * below replace them.
     */
    int NOMAL_COLOR;
    int SELECT_COLOR;
    int NOMAL_TEXT_STYLE;
    int SELECT_TEXT_STYLE;
    int NORMAL_TEXT_SIZE;
    int SELECT_TEXT_SIZE;

    /**
     * Only stores the colors; labels change at the next setOne to setFive call or tab tap, not
     * right away.
     */
    public void setTextColor(int NOMAL_COLOR, int SELECT_COLOR){
        this.NOMAL_COLOR = NOMAL_COLOR;
        this.SELECT_COLOR = SELECT_COLOR;
    }

    /**
     * Values are Typeface styles such as Typeface.NORMAL or Typeface.BOLD, turned into typefaces
     * with Typeface.defaultFromStyle; like the colors, they apply only at the next selection
     * change.
     */
    public void setTextStyle(int NOMAL_TEXT_STYLE, int SELECT_TEXT_STYLE){
        this.NOMAL_TEXT_STYLE = NOMAL_TEXT_STYLE;
        this.SELECT_TEXT_STYLE = SELECT_TEXT_STYLE;
    }

    /**
     * The sizes reach TextView.setTextSize as scaled-pixel values and also apply only at the next
     * selection change.
     */
    public void setTextSize(int NORMAL_TEXT_SIZE,int SELECT_TEXT_SIZE){
        this.NORMAL_TEXT_SIZE = NORMAL_TEXT_SIZE;
        this.SELECT_TEXT_SIZE = SELECT_TEXT_SIZE;
    }

    /**
     * Needs at least two titles, or the indexing throws ArrayIndexOutOfBoundsException. Tabs three
     * to five are hidden first and shown again only for lengths 3, 4 or 5. With four titles the
     * first four tabs show and the fifth stays hidden. With two titles, or more than five, only
     * the first two tabs show and the other titles are ignored.
     */
    public void setTitles(String[] titles){
        aTextView.setText(titles[0]);
        bTextView.setText(titles[1]);
        default_specifications_sort.setVisibility(GONE);
        default_d_sort.setVisibility(GONE);
        default_e_sort.setVisibility(GONE);

        if(titles.length == 3){
            cTextView.setText(titles[2]);
            default_specifications_sort.setVisibility(VISIBLE);
        }else if(titles.length == 4){
            cTextView.setText(titles[2]);
            dTextView.setText(titles[3]);
            default_specifications_sort.setVisibility(VISIBLE);
            default_d_sort.setVisibility(VISIBLE);
        }else if(titles.length == 5){
            cTextView.setText(titles[2]);
            dTextView.setText(titles[3]);
            eTextView.setText(titles[4]);
            default_specifications_sort.setVisibility(VISIBLE);
            default_d_sort.setVisibility(VISIBLE);
            default_e_sort.setVisibility(VISIBLE);
        }

    }


    /**
     * Highlights the first tab: selected typeface, color and size on aTextView and normal values
     * on the other four labels. Every label is reset, not just the previous selection, so no
     * record of the old selection is needed. Labels of hidden tabs are restyled too, with no
     * visible effect.
     */
    public void setOne(){
        aTextView.setTypeface(Typeface.defaultFromStyle(SELECT_TEXT_STYLE));
        aTextView.setTextColor(SELECT_COLOR);
        aTextView.setTextSize(SELECT_TEXT_SIZE);
        bTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        bTextView.setTextColor(NOMAL_COLOR);
        bTextView.setTextSize(NORMAL_TEXT_SIZE);
        cTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        cTextView.setTextColor(NOMAL_COLOR);
        cTextView.setTextSize(NORMAL_TEXT_SIZE);
        dTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        dTextView.setTextColor(NOMAL_COLOR);
        dTextView.setTextSize(NORMAL_TEXT_SIZE);
        eTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        eTextView.setTextColor(NOMAL_COLOR);
        eTextView.setTextSize(NORMAL_TEXT_SIZE);

        // INVISIBLE rather than GONE keeps each underline's space, so the labels do not shift when
        // the selection changes.
        aView.setVisibility(VISIBLE);
        bView.setVisibility(INVISIBLE);
        cView.setVisibility(INVISIBLE);
        dView.setVisibility(INVISIBLE);
        eView.setVisibility(INVISIBLE);
    }

    /**
     * Same pattern as setOne with the second tab selected.
     */
    public void setTwo(){
        aTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        aTextView.setTextColor(NOMAL_COLOR);
        aTextView.setTextSize(NORMAL_TEXT_SIZE);
        bTextView.setTypeface(Typeface.defaultFromStyle(SELECT_TEXT_STYLE));
        bTextView.setTextColor(SELECT_COLOR);
        bTextView.setTextSize(SELECT_TEXT_SIZE);
        cTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        cTextView.setTextColor(NOMAL_COLOR);
        cTextView.setTextSize(NORMAL_TEXT_SIZE);
        dTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        dTextView.setTextColor(NOMAL_COLOR);
        dTextView.setTextSize(NORMAL_TEXT_SIZE);
        eTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        eTextView.setTextColor(NOMAL_COLOR);
        eTextView.setTextSize(NORMAL_TEXT_SIZE);

        aView.setVisibility(INVISIBLE);
        bView.setVisibility(VISIBLE);
        cView.setVisibility(INVISIBLE);
        dView.setVisibility(INVISIBLE);
        eView.setVisibility(INVISIBLE);
    }

    /**
     * Same pattern as setOne with the third tab selected.
     */
    public void setThree(){
        aTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        aTextView.setTextColor(NOMAL_COLOR);
        aTextView.setTextSize(NORMAL_TEXT_SIZE);
        bTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        bTextView.setTextColor(NOMAL_COLOR);
        bTextView.setTextSize(NORMAL_TEXT_SIZE);
        cTextView.setTypeface(Typeface.defaultFromStyle(SELECT_TEXT_STYLE));
        cTextView.setTextColor(SELECT_COLOR);
        cTextView.setTextSize(SELECT_TEXT_SIZE);
        dTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        dTextView.setTextColor(NOMAL_COLOR);
        dTextView.setTextSize(NORMAL_TEXT_SIZE);
        eTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        eTextView.setTextColor(NOMAL_COLOR);
        eTextView.setTextSize(NORMAL_TEXT_SIZE);

        aView.setVisibility(INVISIBLE);
        bView.setVisibility(INVISIBLE);
        cView.setVisibility(VISIBLE);
        dView.setVisibility(INVISIBLE);
        eView.setVisibility(INVISIBLE);
    }

    /**
     * Same pattern as setOne with the fourth tab selected.
     */
    public void setFour(){
        aTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        aTextView.setTextColor(NOMAL_COLOR);
        aTextView.setTextSize(NORMAL_TEXT_SIZE);
        bTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        bTextView.setTextColor(NOMAL_COLOR);
        bTextView.setTextSize(NORMAL_TEXT_SIZE);
        cTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        cTextView.setTextColor(NOMAL_COLOR);
        cTextView.setTextSize(NORMAL_TEXT_SIZE);
        dTextView.setTypeface(Typeface.defaultFromStyle(SELECT_TEXT_STYLE));
        dTextView.setTextColor(SELECT_COLOR);
        dTextView.setTextSize(SELECT_TEXT_SIZE);
        eTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        eTextView.setTextColor(NOMAL_COLOR);
        eTextView.setTextSize(NORMAL_TEXT_SIZE);

        aView.setVisibility(INVISIBLE);
        bView.setVisibility(INVISIBLE);
        cView.setVisibility(INVISIBLE);
        dView.setVisibility(VISIBLE);
        eView.setVisibility(INVISIBLE);
    }

    /**
     * Same pattern as setOne with the fifth tab selected.
     */
    public void setFive(){
        aTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        aTextView.setTextColor(NOMAL_COLOR);
        aTextView.setTextSize(NORMAL_TEXT_SIZE);
        bTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        bTextView.setTextColor(NOMAL_COLOR);
        bTextView.setTextSize(NORMAL_TEXT_SIZE);
        cTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        cTextView.setTextColor(NOMAL_COLOR);
        cTextView.setTextSize(NORMAL_TEXT_SIZE);
        dTextView.setTypeface(Typeface.defaultFromStyle(NOMAL_TEXT_STYLE));
        dTextView.setTextColor(NOMAL_COLOR);
        dTextView.setTextSize(NORMAL_TEXT_SIZE);
        eTextView.setTypeface(Typeface.defaultFromStyle(SELECT_TEXT_STYLE));
        eTextView.setTextColor(SELECT_COLOR);
        eTextView.setTextSize(SELECT_TEXT_SIZE);

        aView.setVisibility(INVISIBLE);
        bView.setVisibility(INVISIBLE);
        cView.setVisibility(INVISIBLE);
        dView.setVisibility(INVISIBLE);
        eView.setVisibility(VISIBLE);
    }
}
