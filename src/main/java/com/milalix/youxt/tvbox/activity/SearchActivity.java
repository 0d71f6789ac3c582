/*
 * Shows a grid of letter and digit keys driven by the D-pad, builds a search query of up to 8
 * characters from key clicks, and runs it through SearchAsy, which fetches ResourceDetail items
 * off the main thread and fills a result list and a detail panel. onCreate calls init, which finds
 * the views, animates the search button on focus and starts a search with an empty query, and then
 * setOnclictListener, which sends every key, both delete keys, the search button and the icon to
 * onClick. onKeyDown moves focus by hand between keys whose ids have the form tv_searchactivity_RC
 * (row R, column C), and between the last column, the list and the icon. Either the highlighted
 * list item or the first search result sets detailId, and a click on the icon passes detailId to
 * ResourceDetailActivity.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.SearchListviewAdapter;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 搜索资源详情
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Runs a search of the current query when clicked. It scales up while it has focus (see init).
	 * DPAD_UP from row 0 of the grid lands here, and DPAD_DOWN from here goes to key E.
	 */
	private Button mSearch;
	/**
	 * mTvContext holds the typed query: every key click and both delete keys edit it, and every
	 * search reads it. mTvTitle is the heading above the results. It is set before each search and
	 * replaced when a search finds nothing or fails.
	 */
	private TextView mTvContext, mTvTitle, mTvA, mTvResourcePackageName;
	/**
	 * One view per letter key. Their ids run five to a row, from A at row 0 column 1 (id 01) to Z
	 * at row 5 column 1 (id 51).
	 */
	private TextView mTvB, mTvC, mTvD, mTvE, mTvF, mTvG, mTvH, mTvI, mTvJ,
			mTvK, mTvL, mTvM, mTvN, mTvO, mTvP, mTvQ, mTvR, mTvS, mTvT, mTvU,
			mTvV, mTvW, mTvX, mTvY, mTvZ;
	/**
	 * The digits continue the grid after Z: 0 to 3 at ids 52 to 55, 4 to 8 at 61 to 65, and 9 at
	 * 71. Row 7 also holds delete-all (72) and delete-one (73).
	 */
	private TextView mTv0, mTv1, mTv2, mTv3, mTv4, mTv5, mTv6, mTv7, mTv8, mTv9;
	/**
	 * Every handler in this class shows one of these two layouts and hides the other. mLlayout3 is
	 * shown whenever a resource is written into mIvIcon, mTvName and the package and intro views;
	 * otherwise mLlayout4 is shown. DPAD_RIGHT lets focus reach mIvIcon only while mLlayout3 is
	 * visible.
	 */
	private LinearLayout mLlayout3, mLlayout4;
	/**
	 * Filled from the chosen ResourceDetail. The package and intro views get a fixed label prefix
	 * before the value.
	 */
	private TextView mTvName, mTvResourcePackageContext;

	/**
	 * Holds the search results. It takes focus from DPAD_RIGHT on the last grid column and from
	 * DPAD_LEFT on the icon, and DPAD_LEFT from the list goes to key E.
	 */
	private ListView mListView;
	/**
	 * Clears the whole query when clicked (grid id 72).
	 */
	private ImageView mTvDeleteAll;
	private ImageView mTvDelete, mIvIcon;
	/**
	 * Created once in init and shared by the list, by the item-selected listener (getItem) and by
	 * SearchAsy, which replaces its data after each search.
	 */
	SearchListviewAdapter adapter;
	/**
	 * Resource id of whatever the panel currently shows. It is set by list selection and by a
	 * successful search, reset to "" when a search finds nothing, and read when the icon is
	 * clicked.
	 */
	String detailId = "";

	/**
	 * init must run before setOnclictListener, because init assigns every view field that the
	 * listener setup dereferences; the other order would throw NullPointerException. The first
	 * search starts inside init, but its result is posted to the UI thread and so arrives after
	 * onCreate has returned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		init();
		setOnclictListener();
		setOnFocusChangeListener();
	}

	/**
	 * 空实现
	 */
	private void setOnFocusChangeListener() {
	}

	/**
	 * 设置监听器
	 */
	private void setOnclictListener() {
		// Every key, both delete keys, the search button and the icon share this activity as their
		// click listener, and onClick tells them apart by view id.
		mTvA.setOnClickListener(this);
		mTvB.setOnClickListener(this);
		mTvC.setOnClickListener(this);
		mTvD.setOnClickListener(this);
		mTvE.setOnClickListener(this);
		mTvF.setOnClickListener(this);
		mTvG.setOnClickListener(this);
		mTvH.setOnClickListener(this);
		mTvI.setOnClickListener(this);
		mTvJ.setOnClickListener(this);
		mTvK.setOnClickListener(this);
		mTvL.setOnClickListener(this);
		mTvM.setOnClickListener(this);
		mTvN.setOnClickListener(this);
		mTvO.setOnClickListener(this);
		mTvP.setOnClickListener(this);
		mTvQ.setOnClickListener(this);
		mTvR.setOnClickListener(this);
		mTvS.setOnClickListener(this);
		mTvT.setOnClickListener(this);
		mTvU.setOnClickListener(this);
		mTvV.setOnClickListener(this);
		mTvW.setOnClickListener(this);
		mTvX.setOnClickListener(this);
		mTvY.setOnClickListener(this);
		mTvZ.setOnClickListener(this);

		mTv0.setOnClickListener(this);
		mTv1.setOnClickListener(this);
		mTv2.setOnClickListener(this);
		mTv3.setOnClickListener(this);
		mTv4.setOnClickListener(this);
		mTv5.setOnClickListener(this);
		mTv6.setOnClickListener(this);
		mTv7.setOnClickListener(this);
		mTv8.setOnClickListener(this);
		mTv9.setOnClickListener(this);

		mSearch.setOnClickListener(this);
		mTvDeleteAll.setOnClickListener(this);
		mTvDelete.setOnClickListener(this);

		mIvIcon.setOnClickListener(this);

		// Moving the list selection, for example with DPAD up or down inside the list, refreshes
		// the panel with the highlighted item. It also points detailId at that item, so the icon
		// then opens the item last highlighted and not the first result.
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				mLlayout4.setVisibility(View.GONE);
				mLlayout3.setVisibility(View.VISIBLE);
				ResourceDetail detail = adapter.getItem(position);
				CommonUtil.downloadIcon2View(detail.getImageDownloadPath(),
						mIvIcon);
				detailId = detail.getResourceId();
				mTvName.setText(detail.getResourceName());
				mTvResourcePackageName.setText("所属资源包："
						+ detail.getReourcePackage());
				mTvResourcePackageContext.setText("简介：" + detail.getResourceDesc());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Hides the panel when the list reports that nothing is selected. detailId keeps
				// its last value here.
				mLlayout3.setVisibility(View.GONE);
				mLlayout4.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// Key ids follow tv_searchactivity_RC: A to E take row 0, F to J row 1, and so on, five to
		// a row. The focus maps in onKeyDown hard-code this layout, so moving a key in the layout
		// also means editing every direction in those maps.
		mTvContext = (TextView) findViewById(R.id.tv_searchactivity_context);
		mTvA = (TextView) findViewById(R.id.tv_searchactivity_01);
		mTvB = (TextView) findViewById(R.id.tv_searchactivity_02);
		mTvC = (TextView) findViewById(R.id.tv_searchactivity_03);
		mTvD = (TextView) findViewById(R.id.tv_searchactivity_04);
		mTvE = (TextView) findViewById(R.id.tv_searchactivity_05);
		mTvF = (TextView) findViewById(R.id.tv_searchactivity_11);
		mTvG = (TextView) findViewById(R.id.tv_searchactivity_12);
		mTvH = (TextView) findViewById(R.id.tv_searchactivity_13);
		mTvI = (TextView) findViewById(R.id.tv_searchactivity_14);
		mTvJ = (TextView) findViewById(R.id.tv_searchactivity_15);
		mTvK = (TextView) findViewById(R.id.tv_searchactivity_21);
		mTvL = (TextView) findViewById(R.id.tv_searchactivity_22);
		mTvM = (TextView) findViewById(R.id.tv_searchactivity_23);
		mTvN = (TextView) findViewById(R.id.tv_searchactivity_24);
		mTvO = (TextView) findViewById(R.id.tv_searchactivity_25);
		mTvP = (TextView) findViewById(R.id.tv_searchactivity_31);
		mTvQ = (TextView) findViewById(R.id.tv_searchactivity_32);
		mTvR = (TextView) findViewById(R.id.tv_searchactivity_33);
		// Initial focus goes to R, which sits at row 3, column 3 (the middle of the five columns).
		mTvR.requestFocus();
		mTvS = (TextView) findViewById(R.id.tv_searchactivity_34);
		mTvT = (TextView) findViewById(R.id.tv_searchactivity_35);
		mTvU = (TextView) findViewById(R.id.tv_searchactivity_41);
		mTvV = (TextView) findViewById(R.id.tv_searchactivity_42);
		mTvW = (TextView) findViewById(R.id.tv_searchactivity_43);
		mTvX = (TextView) findViewById(R.id.tv_searchactivity_44);
		mTvY = (TextView) findViewById(R.id.tv_searchactivity_45);
		mTvZ = (TextView) findViewById(R.id.tv_searchactivity_51);

		mTv0 = (TextView) findViewById(R.id.tv_searchactivity_52);
		mTv1 = (TextView) findViewById(R.id.tv_searchactivity_53);
		mTv2 = (TextView) findViewById(R.id.tv_searchactivity_54);
		mTv3 = (TextView) findViewById(R.id.tv_searchactivity_55);
		mTv4 = (TextView) findViewById(R.id.tv_searchactivity_61);
		mTv5 = (TextView) findViewById(R.id.tv_searchactivity_62);
		mTv6 = (TextView) findViewById(R.id.tv_searchactivity_63);
		mTv7 = (TextView) findViewById(R.id.tv_searchactivity_64);
		mTv8 = (TextView) findViewById(R.id.tv_searchactivity_65);
		mTv9 = (TextView) findViewById(R.id.tv_searchactivity_71);

		mSearch = (Button) findViewById(R.id.iv_searchactivity_search);
		// Each focus change builds a fresh AnimatorSet. An ObjectAnimator given one value animates
		// from the current scale, so quick focus in and out always ends at the latest target: 1.3
		// when focused and 1.0 when not, both over 300 ms.
		mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((View) v.getParent()).requestLayout();
				((View) v.getParent()).invalidate();
				// Raises the button above its siblings so that, when enlarged, it draws over
				// neighbouring views; the parent's requestLayout and invalidate redraw it in the
				// new order.
				v.bringToFront();
				if (hasFocus) {
					AnimatorSet animatorSet = new AnimatorSet();
					ObjectAnimator o1 = ObjectAnimator.ofFloat(v, "scaleX",
							1.3f);
					ObjectAnimator o2 = ObjectAnimator.ofFloat(v, "scaleY",
							1.3f);
					animatorSet.setDuration(300);
					animatorSet.play(o1).with(o2);
					animatorSet.start();
				} else {
					AnimatorSet animatorSet = new AnimatorSet();
					ObjectAnimator o1 = ObjectAnimator.ofFloat(v, "scaleX",
							1.0f);
					ObjectAnimator o2 = ObjectAnimator.ofFloat(v, "scaleY",
							1.0f);
					animatorSet.setDuration(300);
					animatorSet.play(o1).with(o2);
					animatorSet.start();
				}
			}
		});

		mTvDeleteAll = (ImageView) findViewById(R.id.tv_searchactivity_72);
		mTvDelete = (ImageView) findViewById(R.id.tv_searchactivity_73);
		mTvTitle = (TextView) findViewById(R.id.tv_searchactivity_title);

		mListView = (ListView) findViewById(R.id.lv_searchactivity);
		// The adapter starts with no data given here. Each SearchAsy result replaces its data and
		// rebinds it to the list.
		adapter = new SearchListviewAdapter(this);
		mListView.setAdapter(adapter);

		mLlayout3 = (LinearLayout) findViewById(R.id.ll_searchactivity_3);
		mLlayout4 = (LinearLayout) findViewById(R.id.ll_searchactivity_4);

		mIvIcon = (ImageView) findViewById(R.id.iv_searchactivity_icon);

		mTvName = (TextView) findViewById(R.id.tv_searchactivity_name);
		mTvResourcePackageName = (TextView) findViewById(R.id.tv_searchactivity_resourcepakage_name);
		mTvResourcePackageContext = (TextView) findViewById(R.id.tv_searchactivity_resourcepakage_context);

		// This title plus a search with "" is the start-up state. Both delete keys restore the
		// same pair when the query becomes empty.
		mTvTitle.setText("为您推荐");

		new SearchAsy().execute("");
	}

	@Override
	public void onClick(View v) {

		// Dispatch is by view id; the letter and digit keys share the 8-character rule noted
		// below, and ids not listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.tv_searchactivity_73:
			// 删除一个字符
			String mTvContextStrings = mTvContext.getText().toString();
			// Removes the last character only when there is one. For example, "AB" becomes "A",
			// and an empty query stays empty.
			if (mTvContextStrings.length() > 0) {
				mTvContextStrings = mTvContextStrings.substring(0,
						mTvContextStrings.length() - 1);
			}
			mTvContext.setText(mTvContextStrings);
			// A search runs only once the query is empty. "AB" to "A" just edits the text, while
			// "A" to "" restores the start-up title and reloads the empty-query list; a press on
			// an already empty query does the same reload.
			if("".equals(mTvContextStrings)) {
				mTvTitle.setText("为您推荐");
				new SearchAsy().execute(mTvContextStrings);
			}
			break;

		case R.id.tv_searchactivity_72:
			// 删除所有内容
			mTvContext.setText("");
			mTvTitle.setText("为您推荐");
			// The text was just cleared, so this is the same empty-query search as at start-up.
			new SearchAsy().execute(mTvContext.getText().toString());
			break;

		case R.id.iv_searchactivity_search:
			// 搜索
			String search = mTvContext.getText().toString();
			// A search runs with the current text even when it is empty. It shows the search
			// title, not the start-up title used by the delete keys.
			if (search != null) {
				mTvTitle.setText(R.string.search_activity_title);
				new SearchAsy().execute(search);
			}
			break;

		// Each key appends its character only while the text is shorter than 8, so the query holds
		// at most 8 characters. A press at 8 leaves the text unchanged and shows a toast. Every
		// letter and digit case below follows this same rule.
		case R.id.tv_searchactivity_01:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "A");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_02:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "B");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_03:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "C");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.tv_searchactivity_04:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "D");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_05:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "E");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_11:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "F");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_12:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "G");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_13:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "H");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_14:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "I");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_15:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "J");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_21:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "K");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_22:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "L");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_23:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "M");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_24:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "N");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_25:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "O");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.tv_searchactivity_31:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "P");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_32:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "Q");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_33:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "R");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_34:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "S");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_35:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "T");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_41:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "U");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_42:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "V");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_43:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "W");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_44:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "X");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_45:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "Y");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.tv_searchactivity_51:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "Z");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_52:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "0");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_53:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "1");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_54:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "2");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_55:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "3");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_61:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "4");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_62:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "5");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_63:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "6");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_64:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "7");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_65:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "8");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_searchactivity_71:
			if (mTvContext.getText().length() < 8) {
				mTvContext.setText(mTvContext.getText() + "9");
			} else {
				Toast.makeText(SearchActivity.this, "搜索字数最大可输入8个", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.iv_searchactivity_icon:
			// 点击跳转
			Intent detailActivityIntent = new Intent(SearchActivity.this,
					ResourceDetailActivity.class);
			// detailId is "" when no result has been loaded, and that value is passed on under
			// "resource_id" as it is.
			detailActivityIntent.putExtra("resource_id", detailId);
			startActivity(detailActivityIntent);
			break;

		default:
			break;
		}
	}

	/**
	 * Focus moves are mapped by hand from the id of the focused view. For the four D-pad
	 * directions keyEventFlag stays true and super is never called, so the key counts as handled
	 * even where the focused view has no case for that direction; focus then stays put, for
	 * example DOWN on key 8 (id 65) or LEFT on F (id 11). Any other key ends in super.onKeyDown,
	 * and its result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyEventFlag = true;
		
		// Without a focused view the id is View.NO_ID, which matches no case, so a direction key
		// does nothing.
		View rootview = getWindow().getDecorView();
		// 获取焦点
		int forcsid = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// 向上
			switch (forcsid) {
			// UP moves one row up, from RC to (R-1)C. For example, 33 (R) goes to 23 (M) and 73
			// (delete-one) goes to 63 (6). Every key in row 0 goes to the search button.
			case R.id.tv_searchactivity_01:
			case R.id.tv_searchactivity_02:
			case R.id.tv_searchactivity_03:
			case R.id.tv_searchactivity_04:
			case R.id.tv_searchactivity_05:
				mSearch.requestFocus();
				break;
			case R.id.tv_searchactivity_11:
				mTvA.requestFocus();
				break;
			case R.id.tv_searchactivity_12:
				mTvB.requestFocus();
				break;
			case R.id.tv_searchactivity_13:
				mTvC.requestFocus();
				break;
			case R.id.tv_searchactivity_14:
				mTvD.requestFocus();
				break;
			case R.id.tv_searchactivity_15:
				mTvE.requestFocus();
				break;
			case R.id.tv_searchactivity_21:
				mTvF.requestFocus();
				break;
			case R.id.tv_searchactivity_22:
				mTvG.requestFocus();
				break;
			case R.id.tv_searchactivity_23:
				mTvH.requestFocus();
				break;
			case R.id.tv_searchactivity_24:
				mTvI.requestFocus();
				break;
			case R.id.tv_searchactivity_25:
				mTvJ.requestFocus();
				break;
			case R.id.tv_searchactivity_31:
				mTvK.requestFocus();
				break;
			case R.id.tv_searchactivity_32:
				mTvL.requestFocus();
				break;
			case R.id.tv_searchactivity_33:
				mTvM.requestFocus();
				break;
			case R.id.tv_searchactivity_34:
				mTvN.requestFocus();
				break;
			case R.id.tv_searchactivity_35:
				mTvO.requestFocus();
				break;
			case R.id.tv_searchactivity_41:
				mTvP.requestFocus();
				break;
			case R.id.tv_searchactivity_42:
				mTvQ.requestFocus();
				break;
			case R.id.tv_searchactivity_43:
				mTvR.requestFocus();
				break;
			case R.id.tv_searchactivity_44:
				mTvS.requestFocus();
				break;
			case R.id.tv_searchactivity_45:
				mTvT.requestFocus();
				break;
			case R.id.tv_searchactivity_51:
				mTvU.requestFocus();
				break;
			case R.id.tv_searchactivity_52:
				mTvV.requestFocus();
				break;
			case R.id.tv_searchactivity_53:
				mTvW.requestFocus();
				break;
			case R.id.tv_searchactivity_54:
				mTvX.requestFocus();
				break;
			case R.id.tv_searchactivity_55:
				mTvY.requestFocus();
				break;
			case R.id.tv_searchactivity_61:
				mTvZ.requestFocus();
				break;
			case R.id.tv_searchactivity_62:
				mTv0.requestFocus();
				break;
			case R.id.tv_searchactivity_63:
				mTv1.requestFocus();
				break;
			case R.id.tv_searchactivity_64:
				mTv2.requestFocus();
				break;
			case R.id.tv_searchactivity_65:
				mTv3.requestFocus();
				break;
			case R.id.tv_searchactivity_71:
				mTv4.requestFocus();
				break;
			case R.id.tv_searchactivity_72:
				mTv5.requestFocus();
				break;
			case R.id.tv_searchactivity_73:
				mTv6.requestFocus();
				break;

			default:
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// 向下
			switch (forcsid) {
			// DOWN moves one row down, from RC to (R+1)C, for example 13 (H) to 23 (M). Only 61 to
			// 63 have a row-7 key below them, so DOWN on 64, 65 or any row-7 key does nothing.
			case R.id.tv_searchactivity_01:
				mTvF.requestFocus();
				break;
			case R.id.tv_searchactivity_02:
				mTvG.requestFocus();
				break;
			case R.id.tv_searchactivity_03:
				mTvH.requestFocus();
				break;
			case R.id.tv_searchactivity_04:
				mTvI.requestFocus();
				break;
			case R.id.tv_searchactivity_05:
				mTvJ.requestFocus();
				break;
			case R.id.tv_searchactivity_11:
				mTvK.requestFocus();
				break;
			case R.id.tv_searchactivity_12:
				mTvL.requestFocus();
				break;
			case R.id.tv_searchactivity_13:
				mTvM.requestFocus();
				break;
			case R.id.tv_searchactivity_14:
				mTvN.requestFocus();
				break;
			case R.id.tv_searchactivity_15:
				mTvO.requestFocus();
				break;
			case R.id.tv_searchactivity_21:
				mTvP.requestFocus();
				break;
			case R.id.tv_searchactivity_22:
				mTvQ.requestFocus();
				break;
			case R.id.tv_searchactivity_23:
				mTvR.requestFocus();
				break;
			case R.id.tv_searchactivity_24:
				mTvS.requestFocus();
				break;
			case R.id.tv_searchactivity_25:
				mTvT.requestFocus();
				break;
			case R.id.tv_searchactivity_31:
				mTvU.requestFocus();
				break;
			case R.id.tv_searchactivity_32:
				mTvV.requestFocus();
				break;
			case R.id.tv_searchactivity_33:
				mTvW.requestFocus();
				break;
			case R.id.tv_searchactivity_34:
				mTvX.requestFocus();
				break;
			case R.id.tv_searchactivity_35:
				mTvY.requestFocus();
				break;
			case R.id.tv_searchactivity_41:
				mTvZ.requestFocus();
				break;
			case R.id.tv_searchactivity_42:
				mTv0.requestFocus();
				break;
			case R.id.tv_searchactivity_43:
				mTv1.requestFocus();
				break;
			case R.id.tv_searchactivity_44:
				mTv2.requestFocus();
				break;
			case R.id.tv_searchactivity_45:
				mTv3.requestFocus();
				break;
			case R.id.tv_searchactivity_51:
				mTv4.requestFocus();
				break;
			case R.id.tv_searchactivity_52:
				mTv5.requestFocus();
				break;
			case R.id.tv_searchactivity_53:
				mTv6.requestFocus();
				break;
			case R.id.tv_searchactivity_54:
				mTv7.requestFocus();
				break;
			case R.id.tv_searchactivity_55:
				mTv8.requestFocus();
				break;
			case R.id.tv_searchactivity_61:
				mTv9.requestFocus();
				break;
			case R.id.tv_searchactivity_62:
				mTvDeleteAll.requestFocus();
				break;
			case R.id.tv_searchactivity_63:
				mTvDelete.requestFocus();
				break;
			// The search button goes down to E (id 05), and UP from E leads back to it.
			case R.id.iv_searchactivity_search:
				mTvE.requestFocus();
				break;

			default:
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// 向左
			switch (forcsid) {

			// The icon goes left to the list, and the list goes left to E, whichever key had focus
			// before the list.
			case R.id.iv_searchactivity_icon:
				mListView.requestFocus();
				break;
			case R.id.lv_searchactivity:
				mTvE.requestFocus();// 剩余按钮为同行的左移
				break;
			// Other keys move one column left, from RC to R(C-1), for example 34 (S) to 33 (R).
			// Column 1 keys (01, 11, 21, 31, 41, 51, 61, 71) have no case, so LEFT there does
			// nothing.
			case R.id.tv_searchactivity_02:
				mTvA.requestFocus();
				break;
			case R.id.tv_searchactivity_03:
				mTvB.requestFocus();
				break;
			case R.id.tv_searchactivity_04:
				mTvC.requestFocus();
				break;
			case R.id.tv_searchactivity_05:
				mTvD.requestFocus();
				break;
			case R.id.tv_searchactivity_12:
				mTvF.requestFocus();
				break;
			case R.id.tv_searchactivity_13:
				mTvG.requestFocus();
				break;
			case R.id.tv_searchactivity_14:
				mTvH.requestFocus();
				break;
			case R.id.tv_searchactivity_15:
				mTvI.requestFocus();
				break;
			case R.id.tv_searchactivity_22:
				mTvK.requestFocus();
				break;
			case R.id.tv_searchactivity_23:
				mTvL.requestFocus();
				break;
			case R.id.tv_searchactivity_24:
				mTvM.requestFocus();
				break;
			case R.id.tv_searchactivity_25:
				mTvN.requestFocus();
				break;
			case R.id.tv_searchactivity_32:
				mTvP.requestFocus();
				break;
			case R.id.tv_searchactivity_33:
				mTvQ.requestFocus();
				break;
			case R.id.tv_searchactivity_34:
				mTvR.requestFocus();
				break;
			case R.id.tv_searchactivity_35:
				mTvS.requestFocus();
				break;
			case R.id.tv_searchactivity_42:
				mTvU.requestFocus();
				break;
			case R.id.tv_searchactivity_43:
				mTvV.requestFocus();
				break;
			case R.id.tv_searchactivity_44:
				mTvW.requestFocus();
				break;
			case R.id.tv_searchactivity_45:
				mTvX.requestFocus();
				break;
			case R.id.tv_searchactivity_52:
				mTvZ.requestFocus();
				break;
			case R.id.tv_searchactivity_53:
				mTv0.requestFocus();
				break;
			case R.id.tv_searchactivity_54:
				mTv1.requestFocus();
				break;
			case R.id.tv_searchactivity_55:
				mTv2.requestFocus();
				break;
			case R.id.tv_searchactivity_62:
				mTv4.requestFocus();
				break;
			case R.id.tv_searchactivity_63:
				mTv5.requestFocus();
				break;
			case R.id.tv_searchactivity_64:
				mTv6.requestFocus();
				break;
			case R.id.tv_searchactivity_65:
				mTv7.requestFocus();
				break;
			case R.id.tv_searchactivity_72:
				mTv9.requestFocus();
				break;
			case R.id.tv_searchactivity_73:
				mTvDeleteAll.requestFocus();
				break;

			default:
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 向右
			switch (forcsid) {
			// After a search that found nothing or failed, mLlayout3 is hidden, so RIGHT from the
			// list does nothing and the icon cannot take focus.
			case R.id.lv_searchactivity:
				if (mLlayout3.getVisibility() == View.VISIBLE) {
					mIvIcon.requestFocus();
				}
				break;
			// The last key of each row goes right to the list: column 5 of rows 0 to 6, and
			// delete-one in row 7.
			case R.id.tv_searchactivity_73:
			case R.id.tv_searchactivity_65:
			case R.id.tv_searchactivity_55:
			case R.id.tv_searchactivity_45:
			case R.id.tv_searchactivity_35:
			case R.id.tv_searchactivity_25:
			case R.id.tv_searchactivity_15:
			case R.id.tv_searchactivity_05:
				mListView.requestFocus();// 最后一列按钮右移到列表
				break;
			// Other keys move one column right, from RC to R(C+1). For example, 71 (9) goes to 72
			// (delete-all) and then to 73 (delete-one).
			case R.id.tv_searchactivity_01:
				mTvB.requestFocus();
				break;
			case R.id.tv_searchactivity_02:
				mTvC.requestFocus();
				break;
			case R.id.tv_searchactivity_03:
				mTvD.requestFocus();
				break;
			case R.id.tv_searchactivity_04:
				mTvE.requestFocus();
				break;
			case R.id.tv_searchactivity_11:
				mTvG.requestFocus();
				break;
			case R.id.tv_searchactivity_12:
				mTvH.requestFocus();
				break;
			case R.id.tv_searchactivity_13:
				mTvI.requestFocus();
				break;
			case R.id.tv_searchactivity_14:
				mTvJ.requestFocus();
				break;
			case R.id.tv_searchactivity_21:
				mTvL.requestFocus();
				break;
			case R.id.tv_searchactivity_22:
				mTvM.requestFocus();
				break;
			case R.id.tv_searchactivity_23:
				mTvN.requestFocus();
				break;
			case R.id.tv_searchactivity_24:
				mTvO.requestFocus();
				break;
			case R.id.tv_searchactivity_31:
				mTvQ.requestFocus();
				break;
			case R.id.tv_searchactivity_32:
				mTvR.requestFocus();
				break;
			case R.id.tv_searchactivity_33:
				mTvS.requestFocus();
				break;
			case R.id.tv_searchactivity_34:
				mTvT.requestFocus();
				break;
			case R.id.tv_searchactivity_41:
				mTvV.requestFocus();
				break;
			case R.id.tv_searchactivity_42:
				mTvW.requestFocus();
				break;
			case R.id.tv_searchactivity_43:
				mTvX.requestFocus();
				break;
			case R.id.tv_searchactivity_44:
				mTvY.requestFocus();
				break;
			case R.id.tv_searchactivity_51:
				mTv0.requestFocus();
				break;
			case R.id.tv_searchactivity_52:
				mTv1.requestFocus();
				break;
			case R.id.tv_searchactivity_53:
				mTv2.requestFocus();
				break;
			case R.id.tv_searchactivity_54:
				mTv3.requestFocus();
				break;
			case R.id.tv_searchactivity_61:
				mTv5.requestFocus();
				break;
			case R.id.tv_searchactivity_62:
				mTv6.requestFocus();
				break;
			case R.id.tv_searchactivity_63:
				mTv7.requestFocus();
				break;
			case R.id.tv_searchactivity_64:
				mTv8.requestFocus();
				break;
			case R.id.tv_searchactivity_71:
				mTvDeleteAll.requestFocus();
				break;
			case R.id.tv_searchactivity_72:
				mTvDelete.requestFocus();
				break;

			default:
				break;
			}
		} else {
			// For every grid key, the search button and the icon, performClick is called on the
			// window's decor view, not on the focused view. In every case the key then also goes
			// to super.onKeyDown, and its result is returned.
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				// 方向键中间键
				switch (forcsid) {
				case R.id.tv_searchactivity_01:
				case R.id.tv_searchactivity_02:
				case R.id.tv_searchactivity_03:
				case R.id.tv_searchactivity_04:
				case R.id.tv_searchactivity_05:
				case R.id.tv_searchactivity_11:
				case R.id.tv_searchactivity_12:
				case R.id.tv_searchactivity_13:
				case R.id.tv_searchactivity_14:
				case R.id.tv_searchactivity_15:
				case R.id.tv_searchactivity_21:
				case R.id.tv_searchactivity_22:
				case R.id.tv_searchactivity_23:
				case R.id.tv_searchactivity_24:
				case R.id.tv_searchactivity_25:
				case R.id.tv_searchactivity_31:
				case R.id.tv_searchactivity_32:
				case R.id.tv_searchactivity_33:
				case R.id.tv_searchactivity_34:
				case R.id.tv_searchactivity_35:
				case R.id.tv_searchactivity_41:
				case R.id.tv_searchactivity_42:
				case R.id.tv_searchactivity_43:
				case R.id.tv_searchactivity_44:
				case R.id.tv_searchactivity_45:
				case R.id.tv_searchactivity_51:
				case R.id.tv_searchactivity_52:
				case R.id.tv_searchactivity_53:
				case R.id.tv_searchactivity_54:
				case R.id.tv_searchactivity_55:
				case R.id.tv_searchactivity_61:
				case R.id.tv_searchactivity_62:
				case R.id.tv_searchactivity_63:
				case R.id.tv_searchactivity_64:
				case R.id.tv_searchactivity_65:
				case R.id.tv_searchactivity_71:
				case R.id.tv_searchactivity_72:
				case R.id.tv_searchactivity_73:
				case R.id.iv_searchactivity_search:
				case R.id.iv_searchactivity_icon:
					rootview.performClick();
					break;

				default:
					break;
				}
			}
			keyEventFlag = super.onKeyDown(keyCode, event);
		}
		return keyEventFlag;
	}

	/**
	 * Each search creates a new task, because an AsyncTask can be executed only once; this also
	 * means error starts as null for every query. The query arrives as params[0], and every caller
	 * here passes exactly one string. onPreExecute and onPostExecute run on the UI thread and
	 * touch views, while doInBackground only calls the Api.
	 */
	public class SearchAsy extends AsyncTask<String, Void, List<ResourceDetail>> {
		/**
		 * Set only by the catch in doInBackground. onPostExecute reads it to choose the failure
		 * title over the no-results title.
		 */
		private Exception error;

		/**
		 * Shows the loading dialog before the request starts; onPostExecute hides it for both
		 * outcomes.
		 */
		@Override
		protected void onPreExecute() {
			showLoadingDialog();
			super.onPreExecute();
		}

		@Override
		protected List<ResourceDetail> doInBackground(String... params) {
			// Stays null if the call throws. A null result from the Api also stays null, and
			// onPostExecute treats it like an empty list.
			List<ResourceDetail> detail = null;
			try {
				// Any exception is printed and kept, and onPostExecute reports it as a failed
				// search.
				detail = Api.getInstance(EducationApplication.context).search(
						params[0], ApiIdConstants.APIID_SEARCH);
			} catch (Exception e) {
				e.printStackTrace();
				error = e;
			}
			return detail;
		}

		@Override
		protected void onPostExecute(List<ResourceDetail> detail) {
			super.onPostExecute(detail);
			hidenDialog();
			// A non-empty result fills the adapter and fills the panel from item 0. For three
			// results, the panel and detailId show the first one until a list selection replaces
			// them. The title is left as the caller set it before execute.
			if (detail != null && detail.size() > 0) {
				adapter.setData(detail);
				mLlayout4.setVisibility(View.GONE);
				mLlayout3.setVisibility(View.VISIBLE);
				CommonUtil.downloadIcon2View(detail.get(0).getImageDownloadPath(),
						mIvIcon);
				detailId = detail.get(0).getResourceId();
				mTvName.setText(detail.get(0).getResourceName());
				mTvResourcePackageName.setText("所属资源包："
						+ detail.get(0).getReourcePackage());
				mTvResourcePackageContext.setText("简介："
						+ detail.get(0).getResourceDesc());
			} else {
				// For no results or a failed request, the list is emptied and the title says
				// nothing was found, or that the search failed. The detail panel is hidden and
				// the icon and detailId are cleared.
				adapter.setData( new ArrayList<ResourceDetail>());
				mTvTitle.setText(error != null ? "搜索失败" : "暂无搜索结果");
				mLlayout3.setVisibility(View.GONE);
				mLlayout4.setVisibility(View.VISIBLE);
				mIvIcon.setImageDrawable(null);
				detailId = "";
			}
			// Rebinds the list to the adapter after its data was replaced, in both the success and
			// the empty branch.
			mListView.setAdapter(adapter);
		}
	}
}
