/*
 * Builds the reading home screen: a vertical list of three picks, a two-column grid of four, a
 * date label and one featured item. On view creation it binds both adapters to empty lists and
 * then sends two video requests. One request fills allTen, and the list and grid items are drawn
 * from it. The other fills allDay, and the featured item is drawn from that. Adapter data is
 * replaced only when a response parses and carries code "0". Each item tap opens VideoActivity,
 * passing the tapped item and a whole list as JSON extras under cur and json.
 */
package com.braletro.stbkread.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.azhon.appupdate.utils.LogUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.VideoActivity;
import com.braletro.stbkread.adapter.HotsReadAdapter;
import com.braletro.stbkread.adapter.LikesReadAdapter;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.databinding.FragmentIndexBinding;
import com.braletro.stbkread.util.DateUtil;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class IndexFrament extends BaseFragment {
    /**
     * Set in onCreateView; every view access here goes through it, including the network
     * callbacks.
     */
    FragmentIndexBinding binding;
    private static final String TAG = "IndexFrament";
    /**
     * The host is cast in onCreateView, so placing this fragment in any other activity throws
     * ClassCastException there.
     */
    MainActivity activity;
    /**
     * The adapters start on these empty instances; later draws reach the adapters through
     * setNewData rather than through these fields.
     */
    private List<VideoInfoBean> likeBeans = new ArrayList<>();
    private List<VideoInfoBean> hotBeans = new ArrayList<>();
    /**
     * Full rows of the category 3590 request; both the list picks and the grid picks are drawn
     * from here.
     */
    private List<VideoInfoBean> allTen = new ArrayList<>();
    /**
     * Full rows of the category 3591 request; the featured item is drawn from these.
     */
    private List<VideoInfoBean> allDay = new ArrayList<>();
    LikesReadAdapter likesReadAdapter;
    HotsReadAdapter hotsReadAdapter;
    /**
     * Featured item drawn by initDayRead; its click handler reads this field at tap time.
     */
    VideoInfoBean today;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIndexBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setMyBarHeight(binding.myTopbar, getActivity());
        activity = (MainActivity) requireActivity();
        // Adapters are created before the requests start because the callbacks push data straight
        // into them.
        initView();
        return rootView;
    }

    public void initView() {
        likesReadAdapter = new LikesReadAdapter(likeBeans);
        binding.rvLike.setAdapter(likesReadAdapter);
        binding.rvLike.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        hotsReadAdapter = new HotsReadAdapter(hotBeans);
        binding.rvHot.setAdapter(hotsReadAdapter);
        binding.rvHot.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        // The position indexes the adapter's current data, so it stays correct after a reshuffle
        // replaces the items.
        likesReadAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(requireActivity(), VideoActivity.class);
            VideoInfoBean videoInfoBean = likesReadAdapter.getData().get(position);
            intent.putExtra("cur", new Gson().toJson(videoInfoBean));
            intent.putExtra("json", new Gson().toJson(allTen));
            startActivity(intent);
        });
        hotsReadAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfoBean videoInfoBean = hotsReadAdapter.getData().get(position);
            Intent intent = new Intent(requireActivity(), VideoActivity.class);
            intent.putExtra("cur", new Gson().toJson(videoInfoBean));
            intent.putExtra("json", new Gson().toJson(allDay));
            startActivity(intent);
        });
        binding.tvDate.setText(DateUtil.getCurDate());
        // Redraws three items from allTen. Before the first response allTen is empty, so min(3, 0)
        // = 0 and the list is set to an empty result.
        binding.tvChangeBook.setOnClickListener(v -> {
            likeBeans = getRandomItems(allTen, 3);
            likesReadAdapter.setNewData(likeBeans);
        });
        // Neither request reads the fields the other writes, so either one may finish first.
        initLikesRead();
        initHots();
    }

    public void initHots() {
        ReqVideoBean reqVideoBean = new ReqVideoBean();
        reqVideoBean.setCategoryId("3591");
        // Page size and index are sent as strings, asking for up to 100 rows from the first page.
        reqVideoBean.setPageSize(String.valueOf(100));
        reqVideoBean.setPageIndex(String.valueOf(1));
        reqVideoBean.setAppId("read");
        reqVideoBean.setToken(ResponseUtils.getUserToken());
        try {
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and Gson parses only the unwrapped text.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("TAG", "返回:" + realResponse);
                    RespVideoBean respVideoBean = null;
                    try {
                        respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    } catch (JsonSyntaxException jsonex) {
                        // A malformed body goes to the crash log and leaves respVideoBean null, so
                        // the screen keeps its current data.
                        UMCrash.generateCustomLog("RespVideoBean JsonException", realResponse);
                    }
                    // Empty rows pass this check; initDayRead guards against that case.
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode()) && (respVideoBean.getRows() != null)) {
                        allDay = respVideoBean.getRows();
                        initDayRead(allDay);
                    }
                }

            });
        } catch (Exception e) {
            // Handles exceptions thrown while the request is being issued, showing the same
            // message as onError.
            ToastUtils.showShort("网络异常");
        }

    }

    public void initDayRead(List<VideoInfoBean> videos) {
        // This guard makes get(0) valid: for a non-empty list, min(1, size) = 1 item is drawn.
        if (videos != null && !videos.isEmpty()) {
            today = getRandomItems(videos, 1).get(0);
            binding.tvTodayTitle.setText(today.getTitle());
            // The listener is replaced on every call, and it reads today and allDay when tapped,
            // not when set.
            binding.lvToday.setOnClickListener(v -> {
                Intent intent = new Intent(requireActivity(), VideoActivity.class);
                intent.putExtra("cur", new Gson().toJson(today));
                intent.putExtra("json", new Gson().toJson(allDay));
                startActivity(intent);
            });
        }
    }

    public void initLikesRead() {
        ReqVideoBean reqVideoBean = new ReqVideoBean();
        reqVideoBean.setCategoryId("3590");
        reqVideoBean.setPageSize(String.valueOf(100));
        reqVideoBean.setPageIndex(String.valueOf(1));
        reqVideoBean.setAppId("read");
        reqVideoBean.setToken(ResponseUtils.getUserToken());
        try {
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("TAG", "返回:" + realResponse);
                    RespVideoBean respVideoBean = null;
                    try {
                        respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    } catch (JsonSyntaxException jsonex) {
                        UMCrash.generateCustomLog("RespVideoBean JsonException", realResponse);
                    }
                    // Unlike initHots, this check also requires non-empty rows, so an empty result
                    // keeps the previous picks.
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode()) && (respVideoBean.getRows() != null) && !respVideoBean.getRows().isEmpty()) {
                        allTen = respVideoBean.getRows();
                        // The two draws are independent shuffles. With 10 rows, the 3 list items
                        // and 4 grid items can share entries; with 2 rows, both draws get the same
                        // two items.
                        likeBeans = getRandomItems(allTen, 3);
                        hotBeans = getRandomItems(allTen, 4);
                        likesReadAdapter.setNewData(likeBeans);
                        hotsReadAdapter.setNewData(hotBeans);
                    }
                }

            });
        } catch (Exception e) {
            ToastUtils.showShort("网络异常");
        }
    }

    /**
     * 随机取出 times 个元素
     */
    public static <T> List<T> getRandomItems(List<T> list, Integer times) {
        // Draws at most as many as the list holds; a null list throws.
        if (list == null) {
            throw new IllegalArgumentException("List must not be null");
        }
        // Unboxing times means a null count throws NullPointerException, and a negative count
        // makes subList throw.
        times = Math.min(times, list.size());
        // Shuffling a copy leaves the caller's list order untouched.
        List<T> shuffledList = new ArrayList<>(list);
        Collections.shuffle(shuffledList);
        // The result is a view backed by the private copy, so later changes to the source list do
        // not reach it.
        return shuffledList.subList(0, times);
    }
}
