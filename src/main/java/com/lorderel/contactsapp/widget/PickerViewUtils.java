/*
 * Builds bottom sheets for choosing from a single list, from a province and city pair, or a date,
 * and reports each choice to one shared listener. onCreate must run before any dialog is used. It
 * creates both single-list dialogs, the area dialog, whose construction loads the province data
 * and fills the name-to-code maps, and the date dialog. The two single-list dialogs read the same
 * option list, which setData replaces and each dialog reads again whenever it is shown. onDestroy
 * dismisses whichever dialogs are showing.
 */
package com.lorderel.contactsapp.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;
import com.lorderel.contactsapp.module.common.service.XmlParserHandler;
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

/**
 * 底部弹出的选择器: 单列选项(pvSexOptions, unitOptions, 选项由 setData 给出)、省市(pvOptions, 用 assets 的省市数据)
 * 和日期(pvTime); 选中结果交给 OnSelectedDataListener.
 */
public class PickerViewUtils {

    public interface OnSelectedDataListener {
        void onSelectedData(String data);

        void onSelectedArea(String one, String two, String three);

        void onSelectedTime(String date);
    }

    public OptionsDialog pvSexOptions;
    public OptionsDialog unitOptions;
    public AreaDialog pvOptions;
    public TimeDialog pvTime;
    /** 省名 -> 省代码 */
    public HashMap<String, String> provinceHashMap = new HashMap<>();
    /** 市名 -> 市代码 */
    public HashMap<String, String> cityHashMap = new HashMap<>();

    private OnSelectedDataListener mListener;
    private final ArrayList<String> mData = new ArrayList<>();
    /**
     * Replaced by the parsed list when loading succeeds; if loading fails it stays empty, which
     * leaves the area wheels empty and makes OK report nothing.
     */
    private List<ProvinceModel> mProvinces = new ArrayList<>();

    public void setOnSelectedDataListener(OnSelectedDataListener listener) {
        mListener = listener;
    }

    public void onCreate(Context context) {
        pvSexOptions = new OptionsDialog(context);
        unitOptions = new OptionsDialog(context);
        pvOptions = new AreaDialog(context);
        pvTime = new TimeDialog(context);
    }

    public void onCreate(Context context, String title) {
        onCreate(context);
    }

    /**
     * 单列选择器的选项
     */
    public void setData(ArrayList<String> data) {
        // Copies the items, so later changes to the caller's list are not seen; null clears the
        // options.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void onDestroy() {
        // pvTime is not a Dialog, so its DatePickerDialog, which exists only after its first show,
        // is checked separately below.
        Dialog[] dialogs = {pvSexOptions, unitOptions, pvOptions};
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (pvTime != null && pvTime.dialog != null && pvTime.dialog.isShowing()) {
            pvTime.dialog.dismiss();
        }
    }

    /**
     * Builds the sheet as a right-aligned bar holding cancel, which only dismisses, and OK, which
     * runs onOk, placed above the content stretched to full width; the window is pinned to the
     * bottom of the screen.
     */
    private static LinearLayout sheet(Dialog dialog, View content, View.OnClickListener onOk) {
        Context context = dialog.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(onOk);
        bar.addView(cancel);
        bar.addView(ok);
        root.addView(bar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return root;
    }

    /**
     * 单列选项
     */
    public class OptionsDialog extends Dialog {
        private final WheelView wheel;

        OptionsDialog(Context context) {
            super(context);
            wheel = new WheelView(context);
            wheel.setVisibleItems(5);
            // OK closes the sheet first and then reports the wheel's current option; with no
            // options nothing is reported.
            sheet(this, wheel, v -> {
                dismiss();
                if (mListener != null && !mData.isEmpty()) {
                    mListener.onSelectedData(mData.get(wheel.getCurrentItem()));
                }
            });
        }

        @Override
        public void show() {
            // Rebuilds the adapter from the current options on every show and resets the wheel to
            // the first item, so a setData call takes effect on the next show.
            wheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mData.toArray(new String[0])));
            wheel.setCurrentItem(0);
            super.show();
        }
    }

    /**
     * 省市两列
     */
    public class AreaDialog extends Dialog implements OnWheelChangedListener {
        private final WheelView provinceWheel;
        private final WheelView cityWheel;

        AreaDialog(Context context) {
            super(context);
            // Loads before the wheels are built because the province names come from the loaded
            // list.
            loadProvinces(context);
            LinearLayout wheels = new LinearLayout(context);
            provinceWheel = new WheelView(context);
            cityWheel = new WheelView(context);
            wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            String[] names = new String[mProvinces.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mProvinces.get(i).getName();
            }
            provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, names));
            provinceWheel.addChangingListener(this);
            // Fills the city wheel for the first province before the dialog is first shown.
            updateCities();
            sheet(this, wheels, v -> {
                dismiss();
                if (mListener != null && !mProvinces.isEmpty()) {
                    ProvinceModel province = mProvinces.get(provinceWheel.getCurrentItem());
                    List<CityModel> cities = province.getCityList();
                    // A province with no cities reports an empty city, and the third value is
                    // always empty.
                    String city = cities.isEmpty() ? "" : cities.get(cityWheel.getCurrentItem()).getName();
                    mListener.onSelectedArea(province.getName(), city, "");
                }
            });
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Any province change reloads that province's cities and moves the city wheel back to
            // its first entry, so the city index always fits the current list.
            updateCities();
        }

        private void updateCities() {
            if (mProvinces.isEmpty()) {
                return;
            }
            List<CityModel> cities = mProvinces.get(provinceWheel.getCurrentItem()).getCityList();
            String[] names = new String[cities.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = cities.get(i).getName();
            }
            cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names));
            cityWheel.setCurrentItem(0);
        }
    }

    private void loadProvinces(Context context) {
        try {
            InputStream input = context.getAssets().open("province_data.xml");
            XmlParserHandler handler = new XmlParserHandler();
            // Parses the asset with a SAX handler that gathers the province list; an exception is
            // printed and skips the rest of the loading.
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
            input.close();
            mProvinces = handler.getDataList();
            for (ProvinceModel province : mProvinces) {
                // Both maps are keyed by name, so when a name appears twice only the code seen
                // last is kept.
                provinceHashMap.put(province.getName(), province.getCode());
                for (CityModel city : province.getCityList()) {
                    cityHashMap.put(city.getName(), city.getCode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日期, 结果为 yyyy-MM-dd
     */
    public class TimeDialog {
        private final Context context;
        DatePickerDialog dialog;

        TimeDialog(Context context) {
            this.context = context;
        }

        public void show() {
            Calendar calendar = Calendar.getInstance();
            // Creates a new dialog on every show, starting at today's date.
            dialog = new DatePickerDialog(context, (DatePicker view, int year, int month, int dayOfMonth) -> {
                if (mListener != null) {
                    // The picker counts months from 0, hence the +1: month index 0 and day 7 give
                    // -01-07, with every part zero-padded.
                    mListener.onSelectedTime(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }
}
