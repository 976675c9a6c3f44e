/*
 * A full-screen popup for picking a city from a two-level list of provinces and their cities, or
 * for picking the top province row instead. The constructor inflates the layout, turns each
 * RegionsInfo into a tree node for TreeViewAdapter and marks the current selection. A pick is
 * reported by posting a RegionSelectEvent on the default EventBus, and the popup then closes.
 * showPopupWindow toggles it below an anchor view.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.RegionSelectEvent;
import com.lorderel.contactsapp.module.contacts.adapter.TreeViewAdapter;
import com.lorderel.contactsapp.protocol.model.RegionsInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityChgPopWindow extends PopupWindow {

    private View conentView;
    private Activity mContext;

    private LinearLayout pop_layout;

    private RelativeLayout province_layout;

    private ImageView iv_province;

    private ExpandableListView expandableListView;
    TreeViewAdapter adapter;

    /**
     * A null or empty regionsInfoList yields a list with no groups; select_province and
     * select_city go to the adapter, and both being empty means no specific region is selected.
     */
    public CityChgPopWindow(Activity con,List<RegionsInfo> regionsInfoList, String select_province ,String select_city) {
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.city_popup_dialog, null);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);

        this.mContext = con;

        setContentView(conentView);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        // Focusable so the popup takes input, and outside-touchable so that touches outside it
        // reach the window.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        province_layout = (RelativeLayout) pop_layout.findViewById(R.id.province_layout);
        iv_province = (ImageView)pop_layout.findViewById(R.id.iv_province);

        // The check mark on the province row shows only when both the province and the city
        // selection are empty.
        if("".equals(select_province) && "".equals(select_city)){
            iv_province.setVisibility(View.VISIBLE);
        }else{
            iv_province.setVisibility(View.GONE);
        }
        province_layout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Reports a selection with empty province and city, the same state that shows the
                // check mark above, then closes.
                EventBus.getDefault().post(new RegionSelectEvent("", ""));
                dismiss();
            }

        });
        expandableListView = (ExpandableListView) pop_layout.findViewById(R.id.expandablelistview);
        expandableListView.setGroupIndicator(null);// 取消自带的指示器
        expandableListView.setChildDivider(null);
        adapter = new TreeViewAdapter(con, 38,select_province,select_city);
        // Nodes are appended to the adapter's own list, which updateTreeNode then applies before
        // the adapter is set on the list view.
        List treeNodeList = adapter.getTreeNode();
        if(regionsInfoList != null && regionsInfoList.size() > 0){
            // Each region becomes one group whose parent is its data and whose children are its
            // sub-regions; a null or empty children list gives a group with no children.
            for(int i = 0 ; i < regionsInfoList.size() ; i ++){
                TreeViewAdapter.TreeNode treeNode = new TreeViewAdapter.TreeNode();
                treeNode.parent = regionsInfoList.get(i).getData();
                List<RegionsInfo.Regions> regions_List = regionsInfoList.get(i).getChildren();
                if(regions_List != null && regions_List.size() > 0){
                    for(int j = 0 ; j < regions_List.size() ; j ++){
                        treeNode.childs.add(regions_List.get(j));
                    }
                }
                treeNodeList.add(treeNode);
            }
        }
        adapter.updateTreeNode(treeNodeList);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Posts the tapped child's province and city, closes the popup and returns false,
                // so the click is not marked as consumed.
                RegionsInfo.Regions child = adapter.getChild(groupPosition, childPosition);
                EventBus.getDefault().post(new RegionSelectEvent(child.getProvince(), child.getCity()));
                dismiss();
                return false;
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Shows the popup under parent with no offset when it is hidden, and dismisses it when it
        // is already showing, so repeated calls toggle it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);

        } else {
            this.dismiss();
        }
    }
    /**
     * Shows a short toast with the tapped group and child positions, and returns false so the
     * click is not consumed.
     */
    ExpandableListView.OnChildClickListener stvClickEvent = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // 展开的二级列表点击事件触发,groupPosition是父列表的位置，childPosition是当前列表的位置

            Toast toast = Toast.makeText(mContext, "parent_id = " + groupPosition + " child_id = " + childPosition, Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
    };
}
