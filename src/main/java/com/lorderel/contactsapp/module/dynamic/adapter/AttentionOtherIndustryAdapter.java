/*
 * Runs a three-section grid editor for industry lists: a read-only "work" section, an editable
 * "my" section and an "other" section, each led by a header row, all flattened into one adapter
 * position range. Tapping an item moves it between the "my" and "other" lists by copying its key
 * and value into the other model type, editing the caller's lists in place and notifying a move. A
 * bitmap mirror then slides from the tapped cell toward the destination cell: always for "other"
 * items, and only in edit mode for "my" items. Long press enters edit mode and starts a drag, and
 * onItemMove reorders within the "my" section. After each move or reorder the live "my" list goes
 * to the GetMyIndustryItems listener; moves between sections also post an IndustrySelectDyEvent on
 * the default EventBus.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.IndustrySelectDyEvent;
import com.lorderel.contactsapp.module.dynamic.controller.OnDragVHListener;
import com.lorderel.contactsapp.module.dynamic.controller.OnItemMoveListener;
import com.lorderel.contactsapp.protocol.model.MyAttentionIndustry;
import com.lorderel.contactsapp.protocol.model.MyBelongIndustry;
import com.lorderel.contactsapp.protocol.model.MyMoreIndustry;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionOtherIndustryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    public static final int TYPE_WORK_ON = 1;   // 工作
    public static final int TYPE_WORK_ON_HEADER = 0;
    public static final int TYPE_MY_Industry_HEADER = 2;
    public static final int TYPE_MY = 3;    // 我的关注
    public static final int TYPE_OTHER_Industry_HEADER = 4;
    public static final int TYPE_OTHER = 5; // 其他行业

    /**
     * Used both as the translate duration and as the delay before moveOtherToMyWithDelay notifies,
     * so that notification comes as the mirror reaches its end point.
     */
    private static final long ANIM_TIME = 360;
    private static final long SPACE_TIME = 100;
    /**
     * These offsets turn adapter positions into list indices: a "my" index is position - 2 - W, an
     * "other" index is position - 3 - W - M, and a "work" index is position - 1 (W, M = sizes of
     * the work and my lists).
     */
    private static final int COUNT_PRE_MY_HEADER = 2; //我的关注头部个数 我的关注和编辑
    private static final int COUNT_PRE_OTHER_HEADER = 3;    //  我的关注头部个数+更多行业个数
    private static final int COUNT_PRE_WORK_ON_HEADER = 1; //  工作头部个数

    private Context mContext;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The adapter keeps the caller's list references and adds or removes on them directly, so the
     * caller's lists always reflect the moves; none may be null, since their sizes are read on
     * every position lookup.
     */
    private List<MyAttentionIndustry> mMyIndustryItems;
    private List<MyMoreIndustry> mOtherIndustryItems;
    private List<MyBelongIndustry> mWorkOnItems;  //  工作item

    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, so the adapter must
     * be constructed on a Looper thread, and delayed notifications run there.
     */
    private Handler delayHandler = new Handler();   // 延迟改变事件

    /**
     * Read at tap time and at bind time; startEditMode and cancelEditMode only touch attached
     * children, and onBindViewHolder applies the flag to holders bound later.
     */
    private boolean isEditMode;

    private long startTime;

    /**
     * Receives the index into the "my" list, not the adapter position, for a tap outside edit
     * mode; it must be set before such a tap.
     */
    private OnMyIndustryItemClickListener mIndustryItemClickListener;

    /**
     * Called with the live "my" list on every holder creation, move and reorder, so it must be set
     * before the RecyclerView creates its first holder.
     */
    private GetMyIndustryItems mGetMyIndustryItemsListener; // 拖动完成后的回调   return 最终的数据给外面

    public AttentionOtherIndustryAdapter(Context mContext, ItemTouchHelper mItemTouchHelper, List<MyAttentionIndustry> mMyIndustryItems, List<MyMoreIndustry> mOtherIndustryItems ,List<MyBelongIndustry> mWorkOnItems) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItemTouchHelper = mItemTouchHelper;
        this.mMyIndustryItems = mMyIndustryItems;
        this.mOtherIndustryItems = mOtherIndustryItems;
        this.mWorkOnItems = mWorkOnItems;
    }

    /**
     * Layout: 0 work header, 1..W work items, W+1 my header, W+2..W+M+1 my items, W+M+2 other
     * header, then other items. Example W=2, M=3, O=4: 0 header, 1-2 work, 3 my header, 4-6 my, 7
     * other header (3+2+3-1), 8-11 other. The header check runs before the my-range check.
     */
    @Override
    public int getItemViewType(int position) {
        //工作头部
          if (position == 0 ) {
            return TYPE_WORK_ON_HEADER;
        }
        else if (position > 0 && position < 1 + mWorkOnItems.size()) {
            return TYPE_WORK_ON;
        }
        else if (position == 1 + mWorkOnItems.size()) {
            return TYPE_MY_Industry_HEADER;
        }
        else if (position == COUNT_PRE_OTHER_HEADER + mWorkOnItems.size() + mMyIndustryItems.size() - 1) {
            return TYPE_OTHER_Industry_HEADER;
        }
        else if (position > 1 + mWorkOnItems.size() && position < 2 + mWorkOnItems.size() + mMyIndustryItems.size()) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pushes the current "my" list out each time any holder is created, not only after a
        // change.
        mGetMyIndustryItemsListener.getDatas(mMyIndustryItems);

        switch (viewType) {
            // 工作头部
            case TYPE_WORK_ON_HEADER:
                View workOnHeaderView = mInflater.inflate(R.layout.item_my_industry_header, parent, false);
                return new WorkOnHeaderViewHolder(workOnHeaderView);
                // 工作
            case TYPE_WORK_ON:
                View headerView = mInflater.inflate(R.layout.item_my_industry, parent, false);
                return new WorkOnViewHolder(headerView);
            // 我的关注头部
            case TYPE_MY_Industry_HEADER:
                final View myIndustryHeaderView = mInflater.inflate(R.layout.item_my_attention_industry_header, parent, false);
                final MyIndustryHeaderViewHolder holder = new MyIndustryHeaderViewHolder(myIndustryHeaderView);
                // parent is the RecyclerView creating this holder, so the cast holds; the button
                // toggles isEditMode and switches its label between the finish string and the
                // literal edit label.
                holder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View v) {
                        // Passes the click to the GrowingIO instrumentation before the adapter's
                        // own handling; the other click listeners do the same.
                        VdsAgent.onClick(this, v);
                        if (!isEditMode) {
                            startEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText(R.string.finish);
                        } else {
                            cancelEditMode((RecyclerView) parent);
                            holder.tvBtnEdit.setText("编辑");
                        }

                    }
                });
                return holder;

            // 我的关注
            case TYPE_MY:
                View myIndustryView = mInflater.inflate(R.layout.item_my_attention, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(myIndustryView);
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Read at tap time, so earlier moves are taken into account.
                        final int position = myHolder.getAdapterPosition();
                        // In edit mode a tap sends the item to the front of the "other" list
                        // instead of reporting a click.
                        if (isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // 我的关注and其他行业 in same line
                            View lastMyIndustryItemView = recyclerView.getLayoutManager().findViewByPosition(mWorkOnItems.size() + mMyIndustryItems.size() + 3);
                            View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
                            // The mirror animation runs only when the first "other" item (W+M+3
                            // before the move) is attached; otherwise the move is notified without
                            // animation.
                            if (recyclerView.indexOfChild(lastMyIndustryItemView) >= 0) {
                                // 最后一个View对我的关注是否换行
                                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                int endX, endY;
                                // 如果填满一行,最后一个item为其他行业的第一个
                                if ((mMyIndustryItems.size() - 1) % spanCount == 0)     // 我的关注item在item的动画之前   所以动画之后的view数量+1
                                {
                                    // When (M - 1) is a multiple of spanCount, the end point is
                                    // the view at W+M+2, the "other" header slot before the move.
                                    // Example: spanCount 4 and M=5 take this branch.
                                    View firstOtherIndustryItemView = recyclerView.getLayoutManager().findViewByPosition(mWorkOnItems.size() + mMyIndustryItems.size() + 3 - 1);
                                    endX = firstOtherIndustryItemView.getLeft();
                                    endY = firstOtherIndustryItemView.getTop();
                                } else {
                                    // Otherwise the mirror ends on the cell of the view at W+M+3.
                                    // Example: spanCount 4, M=6 gives (6-1)%4 = 1, so this branch
                                    // is taken.
                                    endX = lastMyIndustryItemView.getLeft();
                                    endY = lastMyIndustryItemView.getTop();
                                }
                                // currentView was found before the move, so the mirror is built
                                // from the tapped item's own view.
                                moveMyToOther(myHolder);
                                startAnimation(recyclerView, currentView, endX, endY);
                            } else {
                                moveMyToOther(myHolder);
                            }
                        } else {
                            // Example: W=1, tap at position 4 reports index 4 - 2 - 1 = 1.
                            mIndustryItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER - mWorkOnItems.size());
                        }
                    }
                });
                myHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {   //长点击
                    @Override
                    public boolean onLongClick(View v) {
                        // Edit mode is entered only if it is off; the drag below starts in both
                        // cases.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);

                            // Child index W+1 is the header at position W+1 only when child 0 is
                            // position 0; comparing with findViewByPosition makes sure only that
                            // header's label changes, and otherwise the next bind sets it.
                            View editView = recyclerView.getChildAt(mWorkOnItems.size() + 1);
                            View child = recyclerView.getLayoutManager().findViewByPosition(mWorkOnItems.size() + 1);
                            if (editView == child) {
                                TextView editTv = (TextView) editView.findViewById(R.id.tv_btn_edit);
                                editTv.setText(R.string.finish);
                            }
                        }
                        // Returning true consumes the long press, so no click fires after it.
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                return myHolder;

            // 其他行业头部
            case TYPE_OTHER_Industry_HEADER:
                View otherHeaderView = mInflater.inflate(R.layout.item_other_industry_header, parent, false);
                // The header has no fields to bind, so an empty anonymous ViewHolder subclass
                // wraps the inflated view.
                return new RecyclerView.ViewHolder(otherHeaderView) {
                };

            // 其他行业
            case TYPE_OTHER:
                View otherIndustryView = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(otherIndustryView);
                // Unlike "my" items, there is no edit-mode check here: a tap always moves the item
                // to the end of "my".
                otherHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Position at tap time; it is compared with the last visible position
                        // before choosing the immediate or delayed move.
                        final int absoluteAdapterPosition = otherHolder.getAdapterPosition();

                        //点击的View
                        View beClickedView = layoutManager.findViewByPosition(otherHolder.getAdapterPosition());

                        // 我的关注的最后一个总位置
                        int lastPosition = mWorkOnItems.size() + mMyIndustryItems.size() - 1 + 2;

                        // 最后一个View
                        View lastMyAttentionIndustryView = layoutManager.findViewByPosition(lastPosition);
                        // lastPosition is W+M+1, the last "my" item (W=1, M=4 gives 6); the
                        // animation needs that view attached.
                        if (recyclerView.indexOfChild(lastMyAttentionIndustryView) >= 0) {
                            // 目标View---终点View
                            int endX = lastMyAttentionIndustryView.getLeft();
                            // The end point starts at the last "my" cell and is adjusted below.
                            int endY = lastMyAttentionIndustryView.getTop();
                            // The new item will land at W+M+2. When M is a multiple of
                            // spanCount, the end point is the view now at that position. Otherwise
                            // it is one cell width right of the last "my" item. Example: W=1, M=4,
                            // spanCount 4 give targetPosition 7, and (7-2-1)%4 == 0.
                            int targetPosition = lastPosition + 1;
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                            int spanCount = gridLayoutManager.getSpanCount();
                            if ((targetPosition - 2 - mWorkOnItems.size()) % spanCount == 0) {    // 最后一个在第一个,新的itemview的最终左标为最后view的最左
                                View targetView = layoutManager.findViewByPosition(targetPosition);
                                endX = targetView.getLeft();
                                endY = targetView.getTop();
                            } else {
                                // The new cell is one column to the right: W=1, M=5, spanCount 4
                                // give targetPosition 8 and (8-2-1)%4 = 1, so endX moves one cell
                                // width right of position 7.
                                endX += lastMyAttentionIndustryView.getWidth();
                                int lastVisibilitydPosition = gridLayoutManager.findLastVisibleItemPosition();
                                // The vertical fix below applies only when the last adapter item
                                // is attached.
                                if (lastVisibilitydPosition == getItemCount() - 1) //最后一个显示在界面上
                                {
                                    // This equals (O - 1) % spanCount, the column of the last
                                    // "other" item. Example: O=5, spanCount 4 give 0, so that item
                                    // sits alone in the last row.
                                    int mod = (getItemCount() - 1 - mMyIndustryItems.size() - mWorkOnItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount;
                                    if (mod == 0){ // 另起一行
                                        int firstVisibilityPosition = gridLayoutManager.findFirstVisibleItemPosition();// 当前第一个恰好在显示区域
                                        // When position 0 is visible but not fully, endY rises by
                                        // how far child 0 is scrolled past the top padding: top
                                        // -12 and padding 8 give 12 - 8 = 4.
                                        if (firstVisibilityPosition == 0){
                                            // 如果可以完整显示第一个
                                            int topItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                                            if (topItem != 0){
                                                View firstView = recyclerView.getChildAt(0);
                                                int topFirst = -firstView.getTop();
                                                int paddingTop = recyclerView.getPaddingTop();
                                                endY += topFirst - paddingTop;
                                            }
                                        }else {
                                            // When position 0 is not visible, endY moves down one
                                            // row height of the last "my" view.
                                            endY += lastMyAttentionIndustryView.getHeight();
                                        }
                                    }
                                } else {
                                    // Here endY stays at the computed cell; only a console line is
                                    // printed.
                                    System.out.println("current--No");
                                }
                            }
                            // 判断点击时最后一行item是否填满

                            if (absoluteAdapterPosition == gridLayoutManager.findLastVisibleItemPosition()
                                    && (absoluteAdapterPosition - mMyIndustryItems.size() - mWorkOnItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount != 0
                                    && (targetPosition - COUNT_PRE_MY_HEADER - mWorkOnItems.size()) % spanCount != 0) // 点击的行数和移动结束的行数相同
                            {
                                // 延迟改变ui,之前数据已改变
                                moveOtherToMyWithDelay(otherHolder);
                            } else {
                                // The delayed variant is used only when the tapped item is the
                                // last visible position and neither its column in the "other"
                                // section nor the new item's column in the "my" section
                                // (targetPosition - 2 - W) falls at a row start. In every other
                                // case the move is notified at once.
                                moveOtherToMy(otherHolder);
                            }
                            // beClickedView was found before the move, so the mirror shows the
                            // tapped item.
                            startAnimation(recyclerView, beClickedView, endX, endY);
                        } else {
                            // 点击时还未填满
                            moveOtherToMy(otherHolder);
                        }

                    }
                });

                return otherHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding maps positions to indices with the same offsets as getItemViewType: W=1, M=3
        // give my position 4 index 1, and other position 8 index 8-3-3-1 = 1.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            String name = mMyIndustryItems.get(position - mWorkOnItems.size() - COUNT_PRE_MY_HEADER).getValue();
            myViewHolder.textView.setText(name);
            // Visibility follows isEditMode on every bind, so recycled holders match the current
            // mode.
            if (isEditMode) {
                myViewHolder.imgEdit.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.imgEdit.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            String name = mOtherIndustryItems.get(position - mMyIndustryItems.size() - COUNT_PRE_OTHER_HEADER - mWorkOnItems.size()).getValue();
            otherViewHolder.textView.setText(name);
        } else if (holder instanceof MyIndustryHeaderViewHolder) {
            // The header label is reset on rebind so it agrees with isEditMode.
            MyIndustryHeaderViewHolder myHeaderVH = (MyIndustryHeaderViewHolder) holder;
            if (isEditMode) {
                myHeaderVH.tvBtnEdit.setText(R.string.finish);
            } else {
                myHeaderVH.tvBtnEdit.setText("编辑");
            }
        }else if(holder instanceof WorkOnViewHolder){
            WorkOnViewHolder workOnViewHolder = (WorkOnViewHolder) holder;
            // Work item at position 1 maps to index 0, past the single work header.
            String name = mWorkOnItems.get(position - COUNT_PRE_WORK_ON_HEADER).getValue();
            workOnViewHolder.textView.setText(name);
        }
    }

    // 我的关注个数+更多行业个数+工作个数  + 3个header
    @Override
    public int getItemCount() {
        // The last valid position is this count minus one, W+M+O+2, the last "other" item.
        return mMyIndustryItems.size() + mOtherIndustryItems.size() + COUNT_PRE_OTHER_HEADER + mWorkOnItems.size();
    }

    /**
     * Puts a bitmap copy of the view into the RecyclerView's parent, hides the real view and
     * slides the copy; on end the copy is removed and the real view is shown again only if it is
     * still INVISIBLE.
     */
    private void startAnimation(RecyclerView recyclerView, View beClickedView, float endX, float endY) {
        final ViewGroup rootView = (ViewGroup) recyclerView.getParent();
        final ImageView imageView = addMirrorView(rootView, recyclerView, beClickedView);
        // The translation is the distance to the end cell: left 200, top 300 to end 100, 300 gives
        // -100, 0.
        Animation anim = getTranslateAnimator(endX - beClickedView.getLeft(), endY - beClickedView.getTop());
        beClickedView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(beClickedView, View.INVISIBLE);
        imageView.startAnimation(anim);
        final View finalBeClickedView = beClickedView;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.removeView(imageView);
                if (finalBeClickedView.getVisibility() == View.INVISIBLE) {
                    finalBeClickedView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(finalBeClickedView, View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 将"我的关注"的移动到"其他行业"中
     */
    private void moveMyToOther(MyViewHolder myViewHolder) {
        // Position is read before the lists change, so index i refers to the tapped item in the
        // current "my" list.
        int position = myViewHolder.getAdapterPosition();
        // 在变化数据源时在全局的数据源变化前pos不会改变  相当于所见即所得
        int i = position - (COUNT_PRE_MY_HEADER + mWorkOnItems.size());
        // Indices past the end of the "my" list do nothing.
        if (i > mMyIndustryItems.size() - 1) {
            return;
        }

            // The last remaining "my" item cannot leave: a toast shows and nothing changes.
            if (mMyIndustryItems.size() - 1 == 0) {//判断关注行业不能为空
                Toast toast = Toast.makeText(mContext, "关注的行业不能少于一项", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        String oldId = mMyIndustryItems.get(i).getKey();
        String value = mMyIndustryItems.get(i).getValue();

        MyMoreIndustry movedIndustry = new MyMoreIndustry();
        movedIndustry.setKey(oldId);
        movedIndustry.setValue(value);
        mMyIndustryItems.remove(i);
        mOtherIndustryItems.add(0, movedIndustry);
        // Target is the first "other" slot after removal: W=1, M 4 becoming 3, position 4 moves to
        // 3+3+1 = 7, just after the other header at 6.
        notifyItemMoved(position, COUNT_PRE_OTHER_HEADER + mMyIndustryItems.size() + mWorkOnItems.size());
        mGetMyIndustryItemsListener.getDatas(mMyIndustryItems);
        //判断行业变化数据是否提交
        EventBus.getDefault().post(new IndustrySelectDyEvent(true));
    }

    /**
     * 将"其他行业"移动到"我的关注"中
     */
    private void moveOtherToMy(OtherViewHolder otherViewHolder) {
        // The returned value is the pre-move adapter position; -1 means nothing was moved.
        int position = processItemRemoveAdd(otherViewHolder);
        if (position == -1) {
            return;
        }

        // Target is the last "my" slot after the append: W=1, M 4 becoming 5 gives 2+5-1+1 = 7.
        notifyItemMoved(position, COUNT_PRE_MY_HEADER + mMyIndustryItems.size() - 1  + mWorkOnItems.size());
        mGetMyIndustryItemsListener.getDatas(mMyIndustryItems);
        //判断行业变化数据是否提交
        EventBus.getDefault().post(new IndustrySelectDyEvent(true));
    }

    /**
     * 将"其他行业"移动到"我的关注"中using delay,用于某些情况时
     */
    private void moveOtherToMyWithDelay(OtherViewHolder otherViewHolder) {
        // The lists change at once, but the view move is notified ANIM_TIME later; the listener
        // and event below fire immediately.
        final int position = processItemRemoveAdd(otherViewHolder);
        if (position == -1) {
            return;
        }

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, COUNT_PRE_MY_HEADER + mMyIndustryItems.size() - 1  + mWorkOnItems.size());
            }
        }, ANIM_TIME);

        mGetMyIndustryItemsListener.getDatas(mMyIndustryItems);
        //判断行业变化数据是否提交
        EventBus.getDefault().post(new IndustrySelectDyEvent(true));
    }

    /**
     * @return 相对于全局数据源的原始点击位置
     */
    private int processItemRemoveAdd(OtherViewHolder otherViewHolder) {
        // Converts the holder's position to an index in "other", copies the item as a
        // MyAttentionIndustry, removes it there and appends it to the end of "my".
        int reAdapterPosition = otherViewHolder.getAdapterPosition(); // 在变化数据源时可能改变
        int position = reAdapterPosition;
        // 在变化数据源时在全局的数据源变化前pos不会改变
        position = position - mMyIndustryItems.size() - COUNT_PRE_OTHER_HEADER  -  mWorkOnItems.size();
        // Out-of-range indices return -1, which both callers treat as no move.
        if (position > mOtherIndustryItems.size() - 1) {
            return -1;
        }
        String oldId = mOtherIndustryItems.get(position).getKey();
        String value = mOtherIndustryItems.get(position).getValue();
        MyAttentionIndustry movedIndustry = new MyAttentionIndustry();
        movedIndustry.setKey(oldId);
        movedIndustry.setValue(value);
        int offset = 0;
        mOtherIndustryItems.remove(position - offset);
        mMyIndustryItems.add(movedIndustry);
        return reAdapterPosition;
    }

    /**
     * The cache is destroyed first so a fresh one is drawn; the bitmap is taken from it before the
     * cache is disabled.
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View beClickedView) {
        beClickedView.destroyDrawingCache();
        beClickedView.setDrawingCacheEnabled(true);
        ImageView imageView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(beClickedView.getDrawingCache());
        imageView.setImageBitmap(bitmap);
        beClickedView.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        beClickedView.getLocationOnScreen(locations);

        int[] rvLocations = new int[2];
        recyclerView.getLocationOnScreen(rvLocations);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // Left margin is the view's screen x; top margin is its screen y minus the RecyclerView's
        // screen y.
        lp.setMargins(locations[0], locations[1] - rvLocations[1], 0, 0);
        parent.addView(imageView, lp);
        return imageView;
    }

    /**
     * Both positions are taken as "my" positions: W=1 moving 3 to 5 removes index 0 and reinserts
     * at index 2; no EventBus post follows a reorder.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        String id = mMyIndustryItems.get(fromPosition - COUNT_PRE_MY_HEADER - mWorkOnItems.size()).getKey();
        String value = mMyIndustryItems.get(fromPosition - COUNT_PRE_MY_HEADER - mWorkOnItems.size()).getValue();
        MyAttentionIndustry movedIndustry = new MyAttentionIndustry();
        movedIndustry.setKey(id);
        movedIndustry.setValue(value);
        mMyIndustryItems.remove(fromPosition - COUNT_PRE_MY_HEADER - mWorkOnItems.size());
        mMyIndustryItems.add(toPosition - COUNT_PRE_MY_HEADER - mWorkOnItems.size(), movedIndustry);
        notifyItemMoved(fromPosition, toPosition);
        mGetMyIndustryItemsListener.getDatas(mMyIndustryItems);
    }

    /**
     * Only attached children are updated; holders bound later read isEditMode in onBindViewHolder.
     */
    public void startEditMode(RecyclerView mRecyclerView) {
        isEditMode = true;
        int itemCount = mRecyclerView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = mRecyclerView.getChildAt(i);
            ImageView imgEdit = (ImageView) child.findViewById(R.id.img_edit);
            if (imgEdit != null) {
                imgEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Children without an img_edit view, such as headers, are skipped.
     */
    public void cancelEditMode(RecyclerView mRecyclerView) {
        isEditMode = false;
        int itemCount = mRecyclerView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = mRecyclerView.getChildAt(i);
            ImageView imgEdit = (ImageView) child.findViewById(R.id.img_edit);
            if (imgEdit != null) {
                imgEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * X and Y start at offset 0 and end at the given absolute deltas; fill-after keeps the copy at
     * the end point until it is removed.
     */
    private TranslateAnimation getTranslateAnimator(float nextX, float nextY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, nextX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, nextY);
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Changes its text background while selected and restores it on finish.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_industry_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_industry);
        }
    }


    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    class MyIndustryHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyIndustryHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    class WorkOnViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public WorkOnViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    class WorkOnHeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public WorkOnHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * 点击"我的关注"的item的接口
     */
    public interface OnMyIndustryItemClickListener {
        /**
         * position is an index into the "my" list.
         */
        public void onItemClick(View view, int position);
    }

    public void setOnMyIndustryItemClickListener(OnMyIndustryItemClickListener listener) {
        this.mIndustryItemClickListener = listener;
    }

    public interface GetMyIndustryItems {
        /**
         * Receives the adapter's live "my" list, not a copy.
         */
        public void getDatas(List<MyAttentionIndustry> fromPositionItems);
    }

    /**
     * Must be set before the adapter's first holder creation.
     */
    public void setGetMyIndustryItems(GetMyIndustryItems listener) {
        this.mGetMyIndustryItemsListener = listener;
    }
}
