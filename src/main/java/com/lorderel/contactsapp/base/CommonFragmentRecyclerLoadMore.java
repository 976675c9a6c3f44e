package com.lorderel.contactsapp.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fragment that asks for the next page ({@link #onRecyclerViewLoadMore()}) when its list
 * is scrolled to the last item, and holds the time and unit choices of its filter bar.
 */
public abstract class CommonFragmentRecyclerLoadMore extends CommonFragment {
    protected Context context;
    /** Choices of the time filter. */
    protected List<String> timeDatas = new ArrayList<>();
    /** Choices of the unit filter. */
    protected List<String> unitDatas = new ArrayList<>();
    /** Which filter dialog is open: 1 time, 2 area, 3 unit. */
    protected int dialogType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Calls {@link #onRecyclerViewLoadMore()} when the list stops scrolling (or is flung) with its
     * last item in sight.
     */
    protected void loadMoreLinearLayoutManager(RecyclerView recyclerView, final LinearLayoutManager layoutManager,
                                               RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrollingDown;

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                scrollingDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollingDown
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    onRecyclerViewLoadMore();
                }
            }
        });
    }

    protected abstract void onRecyclerViewLoadMore();

    /**
     * Called with the choice of a filter dialog; {@code dialogType} is the one of
     * {@link #setDialogType(int)}.
     */
    protected void dialogSelectedRequest(String firstValue, String secondValue, int dialogType) {
    }

    /**
     * Called with the region chosen in the area filter.
     */
    protected void GoodsPageRequest(String provinceCode, String cityCode, String provinceName, String cityName) {
    }
}
