/*
 * Hosts a search box above a three-page ViewPager of article, user and topic results, and routes
 * the typed text to whichever page is showing. The keyboard's search action and every page change
 * call that page's searchListData with the current text. The page-change handlers also rebind the
 * search action to the fragment now in view. The delete icon clears the text and calls quitSearch
 * on all three fragments. Focus and text listeners show the delete icon while the field holds text
 * and hide it when the field loses focus or becomes empty.
 */
package com.elvaren.community.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivitySearchBinding;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {
    private ViewPagerAdapter adapter;
    /**
     * The fragments are created once and kept in fields so the listeners can call them directly.
     * The same instances fill mFragments, so list positions 0, 1 and 2 match the cases used in the
     * page-change switches.
     */
    private ArticleFragment articleFragment = new ArticleFragment();
    private UserFragment userFragment = new UserFragment();
    private TopicFragment topicFragment = new TopicFragment();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>(Arrays.asList(articleFragment, userFragment, topicFragment));
    /**
     * Tab titles, in the same order as mFragments.
     */
    private String[] mTitles = {"帖子", "用户", "话题"};


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabData();
    }

    @Override
    protected void initListener() {
        vb.flSearchOff.setOnClickListener(this);
        vb.ivDel.setOnClickListener(this);
        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Until a page change rebinds this listener, the search action always targets
                    // the article page at position 0.
                    articleFragment.searchListData(vb.edittext.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        vb.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the content area drops focus, which also hides the delete icon through
                // the focus listener, and closes the soft keyboard.
                vb.edittext.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vb.edittext.getWindowToken(), 0); //强制隐藏键盘

            }
        });
        vb.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // On gaining focus the icon appears only if text is already present; losing focus
                // always hides it.
                if (focus) {
                    if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                        vb.ivDel.setVisibility(View.VISIBLE);
                    }
                } else {
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });
        vb.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field by hand hides the icon and drops focus, but only the delete
                // icon resets the fragments through quitSearch.
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vb.ivDel.setVisibility(View.GONE);
                    vb.edittext.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the same check again after the edit is applied, so the icon state matches
                // the final text.
                if (vb.edittext.getText() != null && !vb.edittext.getText().toString().equals("")) {
                    vb.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vb.edittext.clearFocus();
                    vb.ivDel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_off:
                // The close button behaves like the system back action.
                onBackPressed();
                break;
            case R.id.iv_del:
                // setText(null) empties the field and also fires the text watcher; the explicit
                // calls that follow give the same end state either way. quitSearch then resets
                // every fragment's stored text, so typing the same query again starts a fresh
                // search.
                vb.edittext.setText(null);
                vb.edittext.clearFocus();
                vb.ivDel.setVisibility(View.GONE);
                //各个Fragment退出搜索
                articleFragment.quitSearch();
                userFragment.quitSearch();
                topicFragment.quitSearch();
                break;

        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Places the search bar below a transparent status bar with dark icons, lets the library
        // adjust the layout for the soft keyboard, and sets a white navigation bar.
        ImmersionBar.with(this)
                .titleBar(vb.llSearchbar)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    private void initTabData() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vb.viewPager.setAdapter(adapter);
        // ViewPager keeps this many pages on each side of the current one. With three pages, none
        // of them is released while this screen is open.
        vb.viewPager.setOffscreenPageLimit(3);
        // Binds the tab strip to the pager, with the titles in page order.
        vb.tablayout.setViewPager(vb.viewPager, mTitles);
        vb.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a swipe this runs on every scroll frame, with i as the leftmost visible
                // page, so the search and the rebind repeat many times. searchListData returns
                // early when the text is unchanged, so only the first call for each fragment sends
                // a request. For example, swiping from page 0 to page 1 calls articleFragment
                // repeatedly, then calls userFragment once page 1 becomes leftmost.
                switch (i) {
                    case 0:
                        articleFragment.searchListData(vb.edittext.getText().toString());
                        // Replaces the editor listener so the keyboard's search action targets the
                        // page now in view.
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    articleFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                    case 1:
                        userFragment.searchListData(vb.edittext.getText().toString());
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    userFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                    case 2:
                        topicFragment.searchListData(vb.edittext.getText().toString());
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    topicFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                }

            }

            @Override
            public void onPageSelected(int i) {
                // Does the same search and rebind for the newly selected position. Calls that
                // repeat unchanged text send nothing.
                switch (i) {
                    case 0:
                        articleFragment.searchListData(vb.edittext.getText().toString());
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    articleFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                    case 1:
                        userFragment.searchListData(vb.edittext.getText().toString());
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    userFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                    case 2:
                        topicFragment.searchListData(vb.edittext.getText().toString());
                        vb.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    topicFragment.searchListData(vb.edittext.getText().toString());
                                }
                                return false;

                            }
                        });
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
