/*
 * Backs a ListView of a user's timeline posts, drawing each DynamicListInfo as a row with an
 * optional date header and year label and a body. The body is either images and text, a link card
 * (sub_type "3") or a circle card (sub_type "4"). setmDatas prepares the list before display. On
 * one's own timeline it inserts, at most once, a placeholder row for today whose single image is
 * the marker "R", and it fills date_year on rows that begin a new year other than the current one.
 * getView reads that prepared list together with page and isOtherUser to decide which headers to
 * show, and setImagesData lays out up to four thumbnails. Row views are reused through a
 * ViewHolder stored as each row's tag.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DynamicInfoExtra;
import com.lorderel.contactsapp.protocol.model.DynamicListInfo;
import com.lorderel.contactsapp.tools.DateUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.lorderel.contactsapp.tools.TimeUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class UserDynamicAllListAdapter extends BaseAdapter {
	/**
	 * Set true by every setmDatas call, so the today placeholder is inserted at most once; being
	 * public, a caller can clear it to make the next call insert again.
	 */
	public boolean isTodayAdd;
	private Context mContext;
	/**
	 * Replaced wholesale by setmDatas, which stores the caller's list reference itself, so later
	 * changes the caller makes to that list show up here too.
	 */
	public List<DynamicListInfo> mlist = new ArrayList<DynamicListInfo>();
	private RelativeLayout rl_oneday_dynamic;
	/**
	 * Number of the most recently loaded page of 20 rows; getView uses it, when above 1, to locate
	 * the first row of that page.
	 */
	private int page;
	private String date;
	/**
	 * Scratch value holding the date of the current page's first row, overwritten each time
	 * getView reaches the paging check.
	 */
	private String tempDate;
	/**
	 * Date string of the row most recently bound with a non-empty date.
	 */
	private String dynamicDate;
	/**
	 * True when the timeline belongs to someone else: no today placeholder is inserted, the today
	 * header may show on any row dated today, and page offsets start at 0 instead of 1.
	 */
	public boolean isOtherUser;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * The context is used both to inflate rows and to obtain Picasso for image loading.
	 */
	public UserDynamicAllListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Mutates the passed list in place: it may insert the placeholder at index 0 and it overwrites
	 * date_year on every row. isOtherUser must be set before the first call, since it decides the
	 * insert.
	 */
	public void setmDatas(final List<DynamicListInfo> mlist) {
		// The placeholder's date is the current time and its only image is "R", which getView and
		// setImagesData both recognise as the today row.
		DynamicListInfo firstDate = new DynamicListInfo();
		firstDate.date = DateUtils.getTime();
		firstDate.images = new String[]{"R"};

		// isTodayAdd becomes true below even when nothing was inserted, so a first call made with
		// isOtherUser set prevents any later insert.
		if (!isTodayAdd) {
			if (!isOtherUser) {
				mlist.add(0, firstDate);
			}
		}
		isTodayAdd = true;

		// Index 0 never gets a year label. A later row gets one only when its year differs both
		// from the current year and from the previous row's year. Example, with current year Y:
		// rows from Y, Y, Y-1, Y-1, Y-2 get "", "", "Y-1年", "", "Y-2年".
		for (int i = 0; i < mlist.size(); i++) {
			if (i > 0 && compareDate(mlist.get(i).created_at, DateUtils.getTime())) {
				if (compareDate(mlist.get(i).created_at, mlist.get(i - 1).created_at)) {
					mlist.get(i).date_year = TimeUtils.intGetYear(mlist.get(i).created_at) + "年";
				} else {
					mlist.get(i).date_year = "";
				}
			} else {
				mlist.get(i).date_year = "";
			}
		}

		// Stored after labelling, so getView always sees date_year filled in.
		this.mlist = mlist;
	}

	/**
	 * Returns true when the two timestamps fall in different years, not when they match; each is
	 * reduced to its year by TimeUtils.intGetYear and the years are compared as strings.
	 */
	public boolean compareDate(String date1, String date2) {
		String eachDate1 = TimeUtils.intGetYear(date1) + "";
		String eachDate2 = TimeUtils.intGetYear(date2) + "";

		if (!TextUtils.equals(eachDate1, eachDate2)) {
			return true;
		}
		return false;
	}


	/**
	 * 获取长度
	 *
	 * @return 返回长度
	 */
	public int getCount() {
		// Counts the today placeholder as well when setmDatas inserted one.
		return mlist.size();
	}

	/**
	 * 获取Item
	 */
	public Object getItem(int position) {
		return mlist.get(position);
	}

	/**
	 * 获取id
	 */
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a post when rows are inserted
		// before it.
		return position;
	}

	/**
	 * 创建view
	 */
	public View getView(final int position, View view, ViewGroup parent) {

		// Binds one row. Because rows are recycled, each branch below sets the visibility of the
		// views it uses, and a reused view otherwise keeps the previous row's state.
		final DynamicListInfo dynamicListInfo = mlist.get(position);
		String[] picsurl = dynamicListInfo.getImages();
		String content = dynamicListInfo.getContent();

		ViewHolder holder = null;

		// A fresh view is inflated only when there is none to recycle; its child views are looked
		// up once and cached in the holder.
		if (view == null) {
			view = View.inflate(mContext, R.layout.user_oneday_dynamic, null);
			holder = new ViewHolder();
			rl_oneday_dynamic = (RelativeLayout) view.findViewById(R.id.rl_oneday_dynamic);
			holder.timeDay = (TextView) view.findViewById(R.id.timeDay);
			holder.timeDay1 = (TextView) view.findViewById(R.id.timeDay1);
			holder.timeMonth = (TextView) view.findViewById(R.id.timeMonth);
			holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
			holder.tvImageCount = (TextView) view.findViewById(R.id.tv_image_count);
			holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
			holder.tv_lorderel_news = (TextView) view.findViewById(R.id.tv_lorderel_news);
			holder.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
			holder.content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
			holder.rl_lorderel_news = (RelativeLayout) view.findViewById(R.id.rl_lorderel_news);
			holder.rl_msg_limit = (RelativeLayout) view.findViewById(R.id.rl_msg_limit);
			holder.tv_30 = (TextView) view.findViewById(R.id.tv_30);

			holder.image_more_ll = (LinearLayout) view.findViewById(R.id.image_more_ll);
			holder.ivImage1 = (ImageView) view.findViewById(R.id.iv_image_1);
			holder.ivImage2 = (ImageView) view.findViewById(R.id.iv_image_2);
			holder.ivImage3 = (ImageView) view.findViewById(R.id.iv_image_3);
			holder.img_ll = (LinearLayout) view.findViewById(R.id.img_ll);
			holder.iv_lorderel_news = (ImageView) view.findViewById(R.id.iv_lorderel_news);
			holder.txt_msg_limit = (TextView) view.findViewById(R.id.txt_msg_limit);

			holder.rl_lorderel_circle = (RelativeLayout) view.findViewById(R.id.rl_lorderel_circle) ;
			holder.tv_lorderel_circle_name = (TextView) view.findViewById(R.id.tv_lorderel_circle_name);
			holder.tv_lorderel_circle_content = (TextView) view.findViewById(R.id.tv_lorderel_circle_content);
			holder.iv_lorderel_circle =(ImageView) view.findViewById(R.id.iv_lorderel_circle);
			holder.tvYear = (TextView) view.findViewById(R.id.tv_year);
			// Storing the holder as the tag lets later reuse skip every findViewById lookup.
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A row with a date starts with the full header shown and rl_msg_limit hidden; the
		// branches below hide header parts or show the card area as needed.
		if (!TextUtils.isEmpty(dynamicListInfo.getDate())) {
			holder.timeDay.setVisibility(View.VISIBLE);
			holder.timeMonth.setVisibility(View.VISIBLE);
			holder.tv_30.setVisibility(View.VISIBLE);
			holder.rl_msg_limit.setVisibility(View.GONE);
			dynamicDate = dynamicListInfo.getDate();
			try {
				// getUserDynamocTime may return 今天 or 昨天; anything else is treated as month and
				// day joined by a comma. A ParseException is caught below, leaving the header
				// visible with whatever text it last had.
				String olddate = IndustryTimeUtils.getUserDynamocTime(dynamicDate);
				if (olddate.equals("今天")) {
					// && binds tighter than ||, so on another user's timeline every row dated
					// today gets the today header. On one's own timeline only the placeholder
					// (first image "R") gets it, and other rows dated today hide the header so it
					// appears once.
					if (picsurl != null && picsurl.length > 0 && picsurl[0].equals("R") || isOtherUser) {
						holder.timeDay.setText(R.string.first_today);
						holder.timeDay.setTextSize(31);
						holder.timeDay1.setVisibility(View.VISIBLE);
						holder.timeDay1.setText(R.string.dynamic_day);
						holder.timeDay1.setTextSize(31);
						holder.timeMonth.setVisibility(View.GONE);
					}else {
						holder.timeDay.setVisibility(View.GONE);
						holder.timeMonth.setVisibility(View.GONE);
						holder.timeDay1.setVisibility(View.GONE);
						holder.tv_30.setVisibility(View.GONE);
					}
				} else if (olddate.equals("昨天")) {
					holder.timeDay.setText(R.string.first_yesterday);
					holder.timeDay.setTextSize(31);
					holder.timeDay1.setVisibility(View.VISIBLE);
					holder.timeDay1.setText(R.string.dynamic_day);
					holder.timeDay1.setTextSize(31);
					holder.timeMonth.setVisibility(View.GONE);
				} else {
					// Example: "5,12" shows 12 as the day and 5月 as the month.
					String[] split = olddate.split(",");
					holder.timeDay.setText(split[1]);
					holder.timeDay.setTextSize(31);
					holder.timeDay1.setVisibility(View.GONE);
					holder.timeMonth.setText(split[0] + "月");
				}
				// Rows are loaded in pages of 20. The first row of page N sits at position
				// (N-1)*20, plus one on one's own timeline where the today card is at index 0.
				// Its date header is hidden when its date equals the last row of the previous
				// page. Example: page 3 of another user's timeline compares position 40 with 39.
				if(page > 1) {
					int firstOfPage = (page - 1) * 20 + (isOtherUser ? 0 : 1);
					if (position == firstOfPage) {
						tempDate = mlist.get(firstOfPage).getDate();
						if (tempDate != null && !"".equals(tempDate)) {
							if (tempDate.length() > 0) {
								if (tempDate.equals(mlist.get(firstOfPage - 1).getDate())) {
									holder.timeDay.setVisibility(View.GONE);
									holder.timeMonth.setVisibility(View.GONE);
									holder.timeDay1.setVisibility(View.GONE);
									holder.tv_30.setVisibility(View.GONE);
								}
							}
						}
					}
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Rows with images branch on sub_type. "3" shows a link card using the first image and
			// extra's title, and "4" shows a circle card using extra's name and info. Any other
			// value, null included, shows the regular image-and-text body.
			if (null != picsurl && picsurl.length > 0) {
				if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("3")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_circle.setVisibility(View.GONE);
					holder.rl_lorderel_news.setVisibility(View.VISIBLE);
					// Only the first URL is used for the link card; linkimg stands in while
					// loading and on failure.
					Picasso.with(mContext).load(picsurl[0])
							.placeholder(R.drawable.linkimg)
							.error(R.drawable.linkimg)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_news);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					// extra may be null, in which case the card's title text is not set.
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_news.setText(extra.getTitle() );
					}
				} else if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("4")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_news.setVisibility(View.GONE);
					holder.rl_lorderel_circle.setVisibility(View.VISIBLE);
					// Only the first URL is used for the circle card; the circle drawable stands
					// in while loading and on failure.
					Picasso.with(mContext).load(picsurl[0])
							.placeholder(R.drawable.circle)
							.error(R.drawable.circle)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_circle);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_circle_name.setText(extra.getName());
						holder.tv_lorderel_circle_content.setText(extra.getInfo());
					}
				} else {
					// Non-empty text fills rl_content; INVISIBLE rather than GONE keeps its space
					// when there is no text.
					if (content != null && !"".equals(content)) {
						holder.tvContent.setText(content);
						// 文字
						holder.rl_content.setVisibility(View.VISIBLE);
					} else {
						holder.rl_content.setVisibility(View.INVISIBLE);
					}
					setImagesData(holder, picsurl);
					// 判断是否默认封面相册 显示相片数
					if (!picsurl[0].equals("R")) {
						holder.tvImageCount.setVisibility(View.VISIBLE);
						holder.content_rl.setVisibility(View.VISIBLE);
					} else {
						holder.tvImageCount.setVisibility(View.GONE);
						holder.content_rl.setVisibility(View.GONE);
					}
					// Counts every URL, even though at most four are drawn; for example six URLs
					// show " 共 6 张 ".
					String pics = picsurl.length +"";
					holder.tvImageCount.setText(" 共 " + pics + " 张 ");
				}
			} else {//picsurl为空的时候
				// With no image URLs, both card types fall back to their bundled drawables instead
				// of a download.
				if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("3")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_circle.setVisibility(View.GONE);
					holder.rl_lorderel_news.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(R.drawable.linkimg)
							.placeholder(R.drawable.linkimg)
							.error(R.drawable.linkimg)
							.fit()
							.into(holder.iv_lorderel_news);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_news.setText(extra.getTitle() );
					}
				} else if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("4")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_news.setVisibility(View.GONE);
					holder.rl_lorderel_circle.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(R.drawable.circle)
							.placeholder(R.drawable.circle)
							.error(R.drawable.circle)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_circle);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_circle_name.setText(extra.getName());
						holder.tv_lorderel_circle_content.setText(extra.getInfo());
					}
				} else {
					// With neither images nor text, rl_content and tvImageCount are hidden.
					holder.img_ll.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.GONE);
					if (content != null && !"".equals(content)) {
						holder.tvContent.setText(content);
						// 文字
						holder.rl_content.setVisibility(View.VISIBLE);
						holder.tvImageCount.setVisibility(View.INVISIBLE);
					} else {
						holder.rl_content.setVisibility(View.INVISIBLE);
						holder.tvImageCount.setVisibility(View.INVISIBLE);
					}
				}

			}
		} else {
			// A row without a date shows no day or month header.
			holder.timeDay.setVisibility(View.GONE);
			holder.timeMonth.setVisibility(View.GONE);
			holder.timeDay1.setVisibility(View.GONE);
			holder.tv_30.setVisibility(View.GONE);
			// rl_msg_limit stays hidden unless one of the card branches below shows it again.
			holder.rl_msg_limit.setVisibility(View.GONE);

			// The same sub_type choice as the dated branch above, applied to undated rows.
			if (null != picsurl && picsurl.length > 0) {
				if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("3")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_circle.setVisibility(View.GONE);
					holder.rl_lorderel_news.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(picsurl[0])
							.placeholder(R.drawable.linkimg)
							.error(R.drawable.linkimg)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_news);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_news.setText(extra.getTitle() );
					}
				} else if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("4")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_news.setVisibility(View.GONE);
					holder.rl_lorderel_circle.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(picsurl[0])
							.placeholder(R.drawable.circle)
							.error(R.drawable.circle)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_circle);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_circle_name.setText(extra.getName());
						holder.tv_lorderel_circle_content.setText(extra.getInfo());
					}
				} else {
					// Plain image rows hide the card area before laying out the thumbnails.
					holder.rl_msg_limit.setVisibility(View.GONE);
					if (content != null && !"".equals(content)) {
						holder.tvContent.setText(content);
						// 文字
						holder.rl_content.setVisibility(View.VISIBLE);
					} else {
						holder.rl_content.setVisibility(View.INVISIBLE);
					}
					setImagesData(holder, picsurl);
					// 判断是否默认封面相册 显示相片数
					if (!picsurl[0].equals("R")) {
						holder.tvImageCount.setVisibility(View.VISIBLE);
						holder.content_rl.setVisibility(View.VISIBLE);
					} else {
						holder.tvImageCount.setVisibility(View.GONE);
						holder.content_rl.setVisibility(View.GONE);
					}
					String pics = picsurl.length +"";
					holder.tvImageCount.setText(" 共 " + pics + " 张 ");
				}
			} else {//picsurl为空的时候
				// With no image URLs, the cards again use bundled drawables.
				if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("3")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_circle.setVisibility(View.GONE);
					holder.rl_lorderel_news.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(R.drawable.linkimg)
							.placeholder(R.drawable.linkimg)
							.error(R.drawable.linkimg)
							.fit()
							.into(holder.iv_lorderel_news);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_news.setText(extra.getTitle() );
					}
				} else if (dynamicListInfo.sub_type != null && dynamicListInfo.sub_type.equals("4")) {
					holder.img_ll.setVisibility(View.GONE);
					holder.content_rl.setVisibility(View.GONE);
					holder.rl_msg_limit.setVisibility(View.VISIBLE);
					holder.rl_lorderel_news.setVisibility(View.GONE);
					holder.rl_lorderel_circle.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(R.drawable.circle)
							.placeholder(R.drawable.circle)
							.error(R.drawable.circle)
							.centerCrop()
							.fit()
							.into(holder.iv_lorderel_circle);
					if (TextUtils.isEmpty(dynamicListInfo.getContent())) {
						holder.txt_msg_limit.setVisibility(View.GONE);
					} else {
						holder.txt_msg_limit.setText(dynamicListInfo.getContent());
						holder.txt_msg_limit.setVisibility(View.VISIBLE);
					}
					DynamicInfoExtra extra = dynamicListInfo.extra;
					if (extra != null) {
						holder.tv_lorderel_circle_name.setText(extra.getName());
						holder.tv_lorderel_circle_content.setText(extra.getInfo());
					}
				} else {
					// The image area is hidden; only non-empty text is bound, with the count
					// hidden but still taking its space.
					holder.img_ll.setVisibility(View.GONE);
					if (content != null && !"".equals(content)) {
						holder.tvContent.setText(content);
						// 文字
						holder.rl_content.setVisibility(View.VISIBLE);
						holder.tvImageCount.setVisibility(View.INVISIBLE);
						holder.rl_msg_limit.setVisibility(View.GONE);
					}
				}

			}
		}
		// date_year was filled by setmDatas; the text is cleared as well as hidden so a recycled
		// view shows no stale year.
		if (TextUtils.isEmpty(dynamicListInfo.date_year)) {
			holder.tvYear.setVisibility(View.GONE);
			holder.tvYear.setText("");
		} else {
			holder.tvYear.setVisibility(View.VISIBLE);
			holder.tvYear.setText(dynamicListInfo.date_year);

		}
		return view;
	}


	/**
	 * ivImage always takes the first URL, and the slots ivImage1, ivImage2 and ivImage3 inside
	 * image_more_ll take the rest. With 2 URLs the second goes to ivImage2; with 3 they go to
	 * ivImage2 and ivImage3. With 4 or more, the second to fourth go to ivImage1, ivImage2 and
	 * ivImage3, and further URLs are not drawn.
	 */
	private void setImagesData(ViewHolder hold, String[] picsurl) {
		if (picsurl.length == 1) {
			String pic0Url = picsurl[0];
			// The placeholder marker loads the bundled today_add drawable instead of a URL.
			if (pic0Url.equals("R")) {
				Picasso.with(mContext).load(R.drawable.today_add).placeholder(R.drawable.ic_circle_default)
						.error(R.drawable.ic_circle_default)
						.fit()
						.into(hold.ivImage);
			} else {
				// Only a single image is requested through ImageUtils.getImagePath with 150 and
				// 150; multi-image rows load their URLs unchanged.
				String imagePath = ImageUtils.getImagePath(pic0Url, 150, 150, 1);
				Picasso.with(mContext).load(imagePath).placeholder(R.drawable.ic_circle_default)
						.error(R.drawable.ic_circle_default)
						.fit()
						.into(hold.ivImage);
			}
			hold.img_ll.setVisibility(View.VISIBLE);
			hold.ivImage1.setVisibility(View.GONE);
			// Hiding image_more_ll leaves only the single large image visible.
			hold.image_more_ll.setVisibility(View.GONE);

		} else if (picsurl.length == 2) {
			hold.image_more_ll.setVisibility(View.VISIBLE);
			hold.ivImage1.setVisibility(View.GONE);
			hold.ivImage2.setVisibility(View.VISIBLE);
			hold.ivImage3.setVisibility(View.GONE);
			hold.img_ll.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(picsurl[0]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage);

			Picasso.with(mContext).load(picsurl[1]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage2);
		} else if (picsurl.length == 3) {
			hold.image_more_ll.setVisibility(View.VISIBLE);
			hold.ivImage1.setVisibility(View.GONE);
			hold.ivImage2.setVisibility(View.VISIBLE);
			hold.ivImage3.setVisibility(View.VISIBLE);
			hold.img_ll.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(picsurl[0]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage);

			Picasso.with(mContext).load(picsurl[1]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage2);

			Picasso.with(mContext).load(picsurl[2]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage3);
		} else if (picsurl.length > 3) {
			// ivImage1 is shown only when there are four or more URLs.
			hold.image_more_ll.setVisibility(View.VISIBLE);
			hold.ivImage1.setVisibility(View.VISIBLE);
			hold.ivImage2.setVisibility(View.VISIBLE);
			hold.ivImage3.setVisibility(View.VISIBLE);
			hold.img_ll.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(picsurl[0]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage);

			Picasso.with(mContext).load(picsurl[1]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage1);

			Picasso.with(mContext).load(picsurl[2]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage2);

			Picasso.with(mContext).load(picsurl[3]).placeholder(R.drawable.ic_circle_default)
					.error(R.drawable.ic_circle_default)
					.fit()
					.into(hold.ivImage3);
		} else {
			// Reached only for an empty array; getView's calls always pass at least one URL.
			hold.image_more_ll.setVisibility(View.GONE);
			hold.ivImage1.setVisibility(View.GONE);
			hold.ivImage2.setVisibility(View.GONE);
			hold.ivImage3.setVisibility(View.GONE);
			hold.img_ll.setVisibility(View.GONE);
		}
	}


	/**
	 * Holds the row's child views, found once per inflated view and kept as its tag for reuse.
	 */
	private class ViewHolder {
		TextView  timeDay , timeDay1, timeMonth, tvImageCount, tvContent,
				tv_lorderel_news, tv_30, tv_lorderel_circle_name, tv_lorderel_circle_content, tvYear;
		ImageView ivImage , ivImage1, ivImage2, ivImage3 , iv_lorderel_news, iv_lorderel_circle;
		RelativeLayout rl_content, rl_lorderel_news, rl_msg_limit, content_rl, rl_lorderel_circle;
		LinearLayout image_more_ll, img_ll;
		TextView txt_msg_limit;
	}
}
