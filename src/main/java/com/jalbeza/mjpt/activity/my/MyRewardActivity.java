/*
 * Shows the member's reward balance, a withdraw dialog, and a two-page pager holding the reward
 * history list and the reward ranking list. Tab buttons and arrow images track the selected page.
 * Selecting a page calls loadData with its index. Both pages share one set of paging fields
 * (currentTab, page, lastPage, total, needRefresh), so switching tabs resets paging to page 1 and
 * marks the next result to replace the list. Each list's load-more callback goes through
 * loadNextPage, which requests and appends the next page of whichever tab is current. A withdrawal
 * goes through RetrofitMy, with the account number placed in a different argument for each
 * withdrawal type.
 */
package com.jalbeza.mjpt.activity.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.MyPagerAdapter;
import com.jalbeza.mjpt.adapter.PlaceholderAdapter;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.my.MyRewardBean;
import com.jalbeza.mjpt.bean.my.TopRewardBean;
import com.jalbeza.mjpt.binding.AbstractCardImageTextBinding;
import com.jalbeza.mjpt.binding.WalletBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.MyListView;
import com.jalbeza.mjpt.views.dialogs.GetMoneyDialog;

import java.util.ArrayList;
import java.util.List;

public class MyRewardActivity extends ActionBarActivity<WalletBinding> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        initView();
        // initData is called here explicitly to fill in the balance, build the pager and load the
        // first tab.
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.my_reward));
        setActionText(R.string.reward_record, this::onRecordClick);
    }

    private void onRecordClick(View v)
    {
        navigateTo(RewardRecordActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only marks the next list update to replace its data; resuming does not itself send a
        // request.
        needRefresh = true;
    }

    @Override
    protected void initData() {
        // The balance is read from the cached member reward at this moment, and no request here
        // refreshes it.
        StringUtils.setHtmlTextToTextView(binding.moneyText, getString(R.string.xxx_yuan_big, UserInfo.get().member.reward));
        binding.getButton.setOnClickListener(this::onWithdrawClick);
        pageViews = new ArrayList<>();
        // Both list views are inflated from the same layout; index 0 in pageViews is the history
        // list and index 1 the ranking, which is the index loadData receives as its type.
        rewardListView = (MyListView) View.inflate(this, R.layout.my_listview, null);
        topListView = (MyListView) View.inflate(this, R.layout.my_listview, null);
        pageViews.add(rewardListView);
        pageViews.add(topListView);
        MyPagerAdapter mAdapter = new MyPagerAdapter(this);
        mAdapter.setPages(pageViews);
        // 加载 View 数据源
        binding.viewPager.setAdapter(mAdapter);
        // 绑定 Page 切换监听器
        MyPageListener myPageListener = new MyPageListener();
        binding.viewPager.addOnPageChangeListener(myPageListener);
        binding.historyButton.setOnClickListener(this::onTabRewardClick);
        binding.bangButton.setOnClickListener(this::onTabTopClick);
        // Called by hand because adding the listener does not report the page already showing;
        // this sets the arrows for page 0 and loads its first page.
        myPageListener.onPageSelected(0);
    }

    private void onWithdrawClick(View v) {
        showWithdrawDialog();
    }

    private void onTabRewardClick(View v) {
        binding.viewPager.setCurrentItem(0);
    }

    private void onTabTopClick(View v) {
        binding.viewPager.setCurrentItem(1);
    }


    public class MyPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Page 0 shows the left arrow image and hides the right one; any other page does the
            // opposite.
            if (i == 0) {
                binding.leftImage.setVisibility(View.VISIBLE);
                binding.rightImage.setVisibility(View.GONE);
            } else {
                binding.rightImage.setVisibility(View.VISIBLE);
                binding.leftImage.setVisibility(View.GONE);
            }
            loadData(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Created on first use with the reward value of that moment; later openings reuse it, so the
     * amount it was given does not change.
     */
    private GetMoneyDialog withdrawDialog;

    private void showWithdrawDialog() {
        if (withdrawDialog == null) {
            withdrawDialog = new GetMoneyDialog(this, UserInfo.get().member.reward);
            withdrawDialog.setOnConfirmListener(this::onWithdrawConfirm);
        }
        withdrawDialog.show();


    }

    private void onWithdrawConfirm(int type, String number, String name) {
        withdraw(type, number, name);
        // The dialog is dismissed right after the request is sent, before any response.
        withdrawDialog.dismiss();
    }

    private void withdraw(int type, String number, String name) {

        // Type 2 sends the number as the fourth argument with null as the fifth, and type 3 the
        // reverse; the third argument is always empty, and other types send no request.
        if (type == 2) {
            RetrofitMy.getInstance().postMyRewardGetMoney(type, name, "", number, null, new MyObserver() {
                @Override
                protected void onSuccess(BaseResponse response) {
                    super.onSuccess(response);
                    withdrawDialog.dismiss();
                }
            });
        } else if (type == 3) {
            RetrofitMy.getInstance().postMyRewardGetMoney(type, name, "", null, number, new MyObserver() {
                @Override
                protected void onSuccess(BaseResponse response) {
                    super.onSuccess(response);
                    withdrawDialog.dismiss();
                }
            });

        }
    }

    private ArrayList<MyListView> pageViews;
    private MyListView rewardListView;//历史奖赏
    private MyListView topListView;


    /**
     * Index of the tab that page, lastPage and total currently describe.
     */
    private int currentTab = 0;
    private int page = 1;
    private int lastPage, total;
    /**
     * True means the next response replaces the adapter's data, false means it is appended;
     * showRewardList and showTopRewardList clear it after replacing.
     */
    private boolean needRefresh;

    private int pageSize = 50;

    protected void loadData(int type) {
        // Example: the history tab is at page 3 and the user swipes to the ranking, so currentTab
        // becomes 1 and page becomes 1, and the ranking's first response replaces its list. Going
        // back to history likewise restarts at page 1.
        if (currentTab != type) {
            currentTab = type;
            page = 1;
            needRefresh = true;
        }


        if (type == 0) {
            //查询历史奖赏
            RetrofitMy.getInstance().getMyReward(page, pageSize, new
                    MyObserver<MyRewardBean>() {
                        @Override
                        protected void onSuccess(BaseResponse<MyRewardBean> response) {
                            // A reply that arrives after the user moved to the ranking is dropped.
                            if (currentTab != 0) {
                                return;
                            }
                            lastPage = response.data.last_page;
                            total = response.data.total;
                            // The server's current_page overwrites page, and loadNextPage compares
                            // it with this last_page.
                            page = response.data.current_page;
                            rewardList = response.data.data;
                            // An empty or missing history swaps in a placeholder adapter and
                            // disables the list instead of building the real adapter.
                            if (rewardList != null && rewardList.size() > 0) {
                                showRewardList();
                            } else {
                                rewardListView.setDividerHeight(0);
                                rewardListView.setEnabled(false);
                                PlaceholderAdapter placeholderAdapter = new
                                        PlaceholderAdapter(MyRewardActivity.this);
                                rewardListView.setAdapter(placeholderAdapter);
                            }
                        }
                    });

        } else {
            //查询排名
            RetrofitMy.getInstance().getTopReward(page, pageSize, new
                    MyObserver<TopRewardBean>() {
                        @Override
                        protected void onSuccess(BaseResponse<TopRewardBean> response) {
                            // This local binding shadows the activity's binding, so inside this
                            // callback it refers only to the header layout.
                            AbstractCardImageTextBinding binding;
                            if (currentTab != 1) {
                                return;
                            }

                            lastPage = response.data.user.last_page;
                            total = response.data.user.total;
                            page = response.data.user.current_page;
                            topRewardList = response.data.user.data;
                            // The header with the user's own portrait, name, reward and rank is
                            // added only once; later pages and refreshes keep it and do not update
                            // it.
                            if (topListView.getHeaderViewsCount() == 0) {
                                binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout
                                        .layout_reward_tt, null, false);
                                GlideUtil.loadImage(MyRewardActivity.this,
                                        response.data.my.portrait, R.drawable.icon_default_head,
                                        binding.portraitImage);
                                binding.nameText.setText(response.data.my.nick_name);
                                binding.rewardText.setText(response.data.my.reward + "");
                                // An empty rank shows a no-rank label; otherwise the rank is
                                // formatted into the rank string.
                                if (StringUtils.isEmpty(response.data.my.rank)) {
                                    binding.rankText.setText("暂无排名");
                                } else {
                                    binding.rankText.setText(getString(R.string.paiming_xxx,
                                            response.data.my.rank));
                                }
                                topListView.addHeaderView(binding.getRoot());
                            }
                            showTopRewardList();
                        }
                    });
        }

    }

    private List<TopRewardBean.UserBean.DataBean> topRewardList;

    private CommonAdapter<TopRewardBean.UserBean.DataBean> topRewardAdapter;

    private void showTopRewardList() {
        // The first response creates the adapter and registers load more; needRefresh is left
        // unchanged on that path.
        if (topRewardAdapter == null) {
            topRewardAdapter = new CommonAdapter<TopRewardBean.UserBean.DataBean>(MyRewardActivity.this, R.layout.item_reward_top, topRewardList) {
                @Override
                protected void convert(ViewHolder holder, TopRewardBean.UserBean.DataBean bean, int position) {
                    ImageView image = holder.getView(R.id.iv_picture);
                    TextView numText = holder.getView(R.id.tv_num);
                    // Positions 0 to 2 show a medal image and hide the number; from position 3 on,
                    // the image is hidden and the place (position + 1) is shown as text. Both views are
                    // set in every branch because a reused row may carry the other state.
                    switch (position) {
                        case 0:
                            image.setVisibility(View.VISIBLE);
                            numText.setVisibility(View.GONE);
                            image.setImageResource(R.drawable.icon_reward_one);
                            break;
                        case 1:
                            numText.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            image.setImageResource(R.drawable.icon_reward_two);
                            break;
                        case 2:
                            numText.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            image.setImageResource(R.drawable.icon_reward_three);
                            break;

                        default:
                            image.setVisibility(View.GONE);
                            numText.setVisibility(View.VISIBLE);
                            numText.setText((position + 1) + "");
                            break;
                    }

                    holder.setText(R.id.tv_name, bean.nick_name);
                    // The reward value is passed straight to setText, while history rows format
                    // their amount.
                    holder.setText(R.id.tv_price, bean.reward);

                    ImageView portrait = holder.getView(R.id.iv_portrait);
                    GlideUtil.loadImage(MyRewardActivity.this, bean.portrait, R.drawable.icon_default_head, portrait);

                }
            };

            topListView.setAdapter(topRewardAdapter);
            topListView.setOnLoadMoreListener(this::onTopLoadMore);
        } else {

            if (needRefresh) {
                needRefresh = false;
                topRewardAdapter.replaceData(topRewardList);
            } else {
                topRewardAdapter.addData(topRewardList);
            }
        }

    }

    private void onTopLoadMore() {
        loadNextPage();
    }

    private List<MyRewardBean.DataBean> rewardList;
    private CommonAdapter<MyRewardBean.DataBean> rewardAdapter;

    protected void showRewardList() {
        if (rewardAdapter == null) {
            rewardAdapter = new CommonAdapter<MyRewardBean.DataBean>(MyRewardActivity.this, R.layout.item_my_integral, rewardList) {
                @Override
                protected void convert(ViewHolder holder, final MyRewardBean.DataBean bean, int position) {

                    // A history row shows only the month and day of create_time, and its amount
                    // formatted as yuan, always in green.
                    holder.setText(R.id.tv_date, StringUtils.extractMonthAndDay(bean.create_time));
                    holder.setText(R.id.tv_name, bean.remark);
                    TextView priceText = holder.getView(R.id.tv_integral);

                    priceText.setText(context.getString(R.string.xxx_yuan, "" + bean.amount));
                    priceText.setTextColor(getResources().getColor(R.color.main_green));

                }

            };
            rewardListView.setAdapter(rewardAdapter);
            rewardListView.setOnLoadMoreListener(this::onRewardLoadMore);
        } else {
            if (needRefresh) {
                needRefresh = false;
                rewardAdapter.replaceData(rewardList);
            } else {
                rewardAdapter.addData(rewardList);
            }
        }
    }

    private void onRewardLoadMore() {

        loadNextPage();
    }

    protected void loadNextPage() {
        // With page 1 and lastPage 4, page becomes 2 and the current tab's next page is appended;
        // at page 4 only the no-more toast appears.
        if (page < lastPage) {
            ++page;
            // Set to false so the response is appended; loadData does not reset paging because the
            // tab has not changed.
            needRefresh = false;
            loadData(currentTab);
        } else {
            ToastUtil.showToast(R.string.tips_no_more);
        }
        // Ends the load-more indicator of the current tab's list at once, whether or not a request
        // went out.
        if (currentTab == 0) {
            rewardListView.loadComplete();
        } else {
            topListView.loadComplete();
        }
    }


}
