/*
 * Shows the user's loyalty status: tier medal and name, the points minimum for that tier, the next
 * tier's name, a progress bar, point totals and a horizontal list of tier details. When the view
 * is created, the fragment binds its views and asks the presenter for the tier list. The presenter
 * answers through setLoyaltyList or filterFail, and both hand their work to the host activity's UI
 * thread. The header figures come from the UserInformation singleton's JSON, while tier minimums
 * come from the fetched list. The list's order must therefore line up with the tier ids.
 */
package com.renbevia.common.loyaltypoints.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.activities.ExchangeActivity;
import com.renbevia.common.exchangeshop.activities.ExchangeShopActivity;
import com.renbevia.common.loyaltypoints.activities.LoyaltyPointsActivity;
import com.renbevia.common.loyaltypoints.adapters.LoyaltyPointsAdapter;
import com.renbevia.common.loyaltypoints.dataclass.Detail;
import com.renbevia.common.loyaltypoints.interfaces.LoyaltyPointsListener;
import com.renbevia.common.loyaltypoints.presenter.LoyaltyPointsPresenter;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;

import java.util.List;

public class LoyaltyPointsFragment extends BetCoBaseFragment implements LoyaltyPointsListener, View.OnClickListener {

    /**
     * Key for the boolean stored by newInstance; no method in this class reads it back.
     */
    private static final String BACKGROUND = "background";

    private LoyaltyPointsPresenter presenter;
    private Button exchangeShopBtn, exchangeBtn;
    private ImageView loyaltyPointLevelImg, monthPointsLoyaltyInfoBtn, exchangeableLoyaltyInfoBtn;
    private TextView loyaltyPointLevel, loyaltyPointCurrentPlan, loyaltyPointsNextStatus, loyaltyLastEarnedPoints, headerLoyaltyPointValue;
    private TextView nextStatusUpdate, loyaltyEarnedPoints, loyaltyPoint, packMinimum;
    private RecyclerView loyaltyRecycler;

    private ProgressBar loyaltyPointProgress;
    private LoyaltyPointsAdapter adapter;

    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * LoyaltyPointsActivity; any other host throws ClassCastException. The presenter callbacks use
     * it to reach the UI thread.
     */
    private LoyaltyPointsActivity activity;


    /**
     * Stores the flag in the arguments bundle rather than a field, so the framework restores it
     * when it re-creates the fragment.
     */
    public static LoyaltyPointsFragment newInstance(boolean background) {
        LoyaltyPointsFragment fragment = new LoyaltyPointsFragment();
        Bundle args = new Bundle();
        args.putBoolean(BACKGROUND, background);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and adapter are created once per fragment instance, before any view exists;
        // initRecycler attaches the adapter only after the views are bound.
        presenter = new LoyaltyPointsPresenter(this);
        adapter = new LoyaltyPointsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_loyalty_points, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate and onViewCreated, so activity is already set when the
        // request in initView can trigger a callback.
        activity = (LoyaltyPointsActivity) context;
    }

    /**
     * Binds every view and listener before the fetch on the last line, so a fast callback never
     * finds an unassigned field.
     */
    private void initView(View view) {
        exchangeShopBtn = view.findViewById(R.id.exchange_shop_btn);
        exchangeBtn = view.findViewById(R.id.exchange_btn);
        loyaltyPointLevelImg = view.findViewById(R.id.header_loyalty_img);
        monthPointsLoyaltyInfoBtn = view.findViewById(R.id.month_points_loyalty_info);
        exchangeableLoyaltyInfoBtn = view.findViewById(R.id.exchangeable_loyalty_info);
        loyaltyPointLevel = view.findViewById(R.id.header_loyalty_type);
        loyaltyPointCurrentPlan = view.findViewById(R.id.header_loyalty_current_plan);
        loyaltyPointsNextStatus = view.findViewById(R.id.update_loyalty);
        loyaltyLastEarnedPoints = view.findViewById(R.id.loyalty_last_earned_points);
        headerLoyaltyPointValue = view.findViewById(R.id.header_loyalty_point_value);
        nextStatusUpdate = view.findViewById(R.id.next_status_update);
        packMinimum = view.findViewById(R.id.pack_minimum_value);
        loyaltyPoint = view.findViewById(R.id.loyalty_point);
        loyaltyEarnedPoints = view.findViewById(R.id.loyalty_earned_points);
        loyaltyPointProgress = view.findViewById(R.id.loyalty_progress);
        loyaltyRecycler = view.findViewById(R.id.loyalty_points_recycler);

        monthPointsLoyaltyInfoBtn.setOnClickListener(this);
        exchangeableLoyaltyInfoBtn.setOnClickListener(this);
        exchangeShopBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);

        initRecycler();

        // The result comes back asynchronously in setLoyaltyList on success or filterFail on
        // failure.
        presenter.getLoyaltyPoints();
    }

    private void initRecycler() {
        // Horizontal and not reversed, so items scroll sideways in the order the adapter received
        // them.
        loyaltyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        loyaltyRecycler.setAdapter(adapter);
    }

    @Override
    public void setLoyaltyList(List<Detail> loyaltyList) {
        // The callback may arrive off the main thread, so both adapter and view updates are posted
        // to the UI thread; the same list feeds the recycler and the header.
        activity.runOnUiThread(() -> {
            Log.e("userinfoooo", String.valueOf(UserInformation.getInstance().getUserInformationJson().keySet()));
            adapter.initList(loyaltyList);
            initUserInformation(loyaltyList);
        });
    }

    @Override
    public void filterFail(String message) {
        // Shows the presenter's message in an error dialog on the UI thread; the header and list
        // keep their previous contents.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showConfirmationDialog(getContext(), getString(R.string.error), message, null, null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The two buttons open the exchange screens, and the two info icons
        // show a dialog with a fixed string resource.
        if (view.getId() == R.id.exchange_shop_btn) {
            Intent intent = new Intent(getActivity(), ExchangeShopActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.exchange_btn) {
            Intent intent = new Intent(getActivity(), ExchangeActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.month_points_loyalty_info) {
            DialogUtils.showLoyaltyInfoDialog(getActivity(), getResources().getString(R.string.month_points_loyalty_info), null);
        } else if (view.getId() == R.id.exchangeable_loyalty_info) {
            DialogUtils.showLoyaltyInfoDialog(getActivity(), getResources().getString(R.string.exchangeable_loyalty_info), null);
        }
    }

    private void initUserInformation(List<Detail> loyaltyList) {

        // Level ids 6 to 10 map to bronze through diamond, and id n reads loyaltyList.get(n - 6).
        // For example, id 8 (gold) shows element 2's minimum plus "+", such as "5000+", and names
        // platinum as the next status. An id outside 6 to 10 leaves the medal, tier name, colour
        // and minimum as the layout defined them. The list must hold at least n - 5 entries, and
        // the JSON must contain the key, because getAsInt is called on whatever get returns.
        switch (UserInformation.getInstance().getUserInformationJson().get("loyalty_level_id").getAsInt()) {
            case 6:
                loyaltyPointLevelImg.setImageResource(R.drawable.ic_bronze_medal);
                loyaltyPointLevel.setText(R.string.loyalty_type_bronze);
                loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBronze));
                packMinimum.setText(loyaltyList.get(0).getMinPoint() + "+");
                nextStatusUpdate.setText(getResources().getString(R.string.loyalty_type_silver));

                break;
            case 7:
                loyaltyPointLevelImg.setImageResource(R.drawable.ic_silver_medal);
                loyaltyPointLevel.setText(getResources().getString(R.string.loyalty_type_silver));
                loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSilver));
                packMinimum.setText(loyaltyList.get(1).getMinPoint() + "+");
                nextStatusUpdate.setText(getResources().getString(R.string.loyalty_type_gold));
                break;
            case 8:
                loyaltyPointLevelImg.setImageResource(R.drawable.ic_gold_medal);
                loyaltyPointLevel.setText(getResources().getString(R.string.loyalty_type_gold));
                loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGold));
                packMinimum.setText(loyaltyList.get(2).getMinPoint() + "+");
                nextStatusUpdate.setText(getResources().getString(R.string.loyalty_type_platin));
                break;
            case 9:
                loyaltyPointLevelImg.setImageResource(R.drawable.ic_platinum_medal);
                loyaltyPointLevel.setText(getResources().getString(R.string.loyalty_type_platin));
                loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPlatin));
                packMinimum.setText(loyaltyList.get(3).getMinPoint() + "+");
                nextStatusUpdate.setText(getResources().getString(R.string.loyalty_type_diamond));
                break;
            // Diamond is the highest case, so it sets no next-status text and nextStatusUpdate
            // keeps its layout value.
            case 10:
                loyaltyPointLevelImg.setImageResource(R.drawable.ic_diamond);
                loyaltyPointLevel.setText(getResources().getString(R.string.loyalty_type_diamond));
                loyaltyPointCurrentPlan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDimond));
                packMinimum.setText(loyaltyList.get(4).getMinPoint() + "+");
                break;
        }

        // Renders the usage period as plain text, for example "In 30 days"; the wording is
        // hard-coded, not a string resource.
        loyaltyPointsNextStatus.setText("In " + UserInformation.getInstance().getUserInformationJson().get("loyalty_point_usage_period").getAsString() + " days");
        // Progress is earned points as a percentage of the last list element's minimum, which is
        // the top threshold when the list is ordered by tier. For example, 1500 earned against a
        // last minimum of 5000 gives 1500 * 100 / 5000 = 30. The cast truncates, so 33.9 becomes
        // 33, and the list must not be empty.
        float progress = UserInformation.getInstance().getUserInformationJson().get("loyalty_earned_points").getAsFloat() * 100 / loyaltyList.get(loyaltyList.size() - 1).getMinPoint();
        loyaltyPointProgress.setProgress((int) progress);

        // Both this label and the header value show loyalty_last_earned_points, while
        // loyaltyEarnedPoints shows the same loyalty_earned_points figure that drives the progress
        // bar.
        loyaltyLastEarnedPoints.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsString());
        loyaltyPoint.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_point").getAsString());
        loyaltyEarnedPoints.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_earned_points").getAsString());
        headerLoyaltyPointValue.setText(UserInformation.getInstance().getUserInformationJson().get("loyalty_last_earned_points").getAsString());
    }
}
