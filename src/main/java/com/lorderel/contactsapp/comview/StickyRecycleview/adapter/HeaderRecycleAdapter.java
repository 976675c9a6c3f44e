/*
 * Flattens a list of groups into one run of RecyclerView positions and maps any position back to
 * {group, child}. Each group takes one header slot when headerMap has its index as a key, plus one
 * slot per child. locate, getItemCount and getHeaderPosition all walk the groups summing these
 * sizes, so each lookup is linear in the group count. After setGroupList or setmHeaderMap the
 * caller must notify the adapter itself.
 */
package com.lorderel.contactsapp.comview.StickyRecycleview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.comview.StickyRecycleview.HeaderRecycleViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 分组列表适配器: 每组(groupList 的一项)前面是它的头部(headerMap 中以组号为键, 没有时不显示头部), 后面是组内各行.
 * 行的类型、布局和绑定交给 IHeaderAdapterOption.
 */
public class HeaderRecycleAdapter<T, V> extends RecyclerView.Adapter<HeaderRecycleViewHolder> {

    public interface IHeaderAdapterOption<T, V> {
        int getHeaderViewType(int groupIndex, int position);

        /**
         * getItemViewType below always passes false for isAdjustedHeader.
         */
        int getItemViewType(int position, int groupIndex, int childIndex, boolean isHeader, boolean isAdjustedHeader);

        int getLayoutId(int viewType);

        void setHeaderHolder(int groupPositionInList, V header, HeaderRecycleViewHolder holder);

        void setViewHolder(int groupIndex, int childIndex, int position, T item, HeaderRecycleViewHolder holder);

        /**
         * Called for each newly inflated view, before its holder is created.
         */
        void onCreateViewEverytime(@NonNull View view, @NonNull ViewGroup parentView, @NonNull HeaderRecycleAdapter adapter, int viewType);
    }

    private final Context mContext;
    private final IHeaderAdapterOption<T, V> mOption;
    private List<List<T>> mGroupList;
    private Map<Integer, V> mHeaderMap;

    public HeaderRecycleAdapter(Context context, IHeaderAdapterOption<T, V> option, List<List<T>> groupList, Map<Integer, V> headerMap) {
        mContext = context;
        mOption = option;
        mGroupList = groupList;
        mHeaderMap = headerMap;
    }

    public void setGroupList(List<List<T>> groupList) {
        mGroupList = groupList;
    }

    public void setmHeaderMap(Map<Integer, V> headerMap) {
        mHeaderMap = headerMap;
    }

    /**
     * A key that maps to a null value still counts as a header.
     */
    private boolean hasHeader(int group) {
        return mHeaderMap != null && mHeaderMap.containsKey(group);
    }

    /**
     * A null child list counts as no rows; a group with a header and 3 children has size 4.
     */
    private int groupSize(int group) {
        List<T> children = mGroupList.get(group);
        return (hasHeader(group) ? 1 : 0) + (children == null ? 0 : children.size());
    }

    /**
     * {组号, 组内行号(头部为 -1)}
     */
    public int[] locate(int position) {
        int start = 0;
        for (int group = 0; mGroupList != null && group < mGroupList.size(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                // Example: group 0 has a header and 2 children, group 1 has 3 children and no
                // header. Positions 0, 1 and 2 give {0,-1}, {0,0} and {0,1}; positions 3 to 5 give
                // {1,0} to {1,2}.
                int offset = position - start - (hasHeader(group) ? 1 : 0);
                return new int[]{group, offset};
            }
            start += size;
        }
        // Past the end, or with a null group list, the result is {-1, -1}.
        return new int[]{-1, -1};
    }

    public boolean isHeader(int position) {
        int[] at = locate(position);
        // Checking the group keeps {-1, -1} from counting as a header.
        return at[0] >= 0 && at[1] == -1;
    }

    /**
     * 第 group 组头部在列表中的位置, 没有头部时为 -1
     */
    public int getHeaderPosition(int group) {
        if (!hasHeader(group)) {
            return -1;
        }
        int start = 0;
        for (int i = 0; i < group; i++) {
            start += groupSize(i);
        }
        return start;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; mGroupList != null && group < mGroupList.size(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        boolean header = at[1] == -1;
        return mOption.getItemViewType(position, at[0], at[1], header, false);
    }

    @Override
    public HeaderRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mOption.getLayoutId(viewType), parent, false);
        mOption.onCreateViewEverytime(view, parent, this, viewType);
        return new HeaderRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderRecycleViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            // The group index is what is passed as groupPositionInList.
            mOption.setHeaderHolder(at[0], mHeaderMap.get(at[0]), holder);
        } else {
            // The child offset indexes the group's own list directly.
            mOption.setViewHolder(at[0], at[1], position, mGroupList.get(at[0]).get(at[1]), holder);
        }
    }
}
