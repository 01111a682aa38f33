/*
 * Fragment base for data-binding pages that mirrors ZKBaseActivity. onAttach fetches the view
 * model, onCreateView inflates and binds the layout, and onViewCreated attaches the view's
 * lifecycle and runs the hooks. A layout without data binding still inflates, leaving binding
 * null. The fragment also wraps the runtime-permission request so that onPermissionSuccess fires
 * only when every requested permission ends up granted. Dialog calls are forwarded to a hosting
 * ZKBaseActivity.
 */
package com.dranerio.common.base.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dranerio.common.base.activity.ZKBaseActivity;
import com.dranerio.common.base.viewmodel.ZKBaseViewModel;
import com.dranerio.common.base.viewmodel.ZKBaseViewModelKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Java, so that subclasses may declare initContentView's inflater as LayoutInflater or LayoutInflater?.
 * The view model exists from onAttach on. After the view is created: initParam, initData,
 * initViewObservable, onCreateObserver.
 */
public abstract class ZKBaseFragment<V extends ViewDataBinding, VM extends ZKBaseViewModel<?>> extends Fragment {

    /** Null when the layout has no data binding. */
    public V binding;
    /**
     * Kept across re-attach: onAttach creates it only while it is null, and the provider scopes it
     * to this fragment.
     */
    public VM viewModel;
    public FragmentActivity mActivity;

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * The default reads the VM class from this fragment's generic superclass chain and scopes the
     * instance to the fragment.
     */
    public VM initViewModel() {
        Class<VM> cls = ZKBaseViewModelKt.viewModelClassOf(getClass());
        return new ViewModelProvider(this).get(cls);
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void onCreateObserver() {
    }

    public void onPermissionSuccess(int requestCode) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        mActivity = requireActivity();
        if (viewModel == null) viewModel = initViewModel();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = initContentView(inflater, container, savedInstanceState);
        // DataBindingUtil.inflate returns null for a layout without a layout root tag; the plain
        // inflate below then builds the view and binding stays null.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        if (binding == null) return inflater.inflate(layoutId, container, false);
        // viewModel comes from onAttach, which runs before onCreateView.
        binding.setVariable(initVariableId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view's lifecycle, not the fragment's, so layout observers stop when the view is
        // destroyed even while the fragment stays on the back stack.
        if (binding != null) binding.setLifecycleOwner(getViewLifecycleOwner());
        initParam();
        initData();
        initViewObservable();
        onCreateObserver();
    }

    /** Calls onPermissionSuccess(requestCode) once every permission is granted. */
    @SuppressWarnings("deprecation")
    public void requestPermission(List<String> permissions, int requestCode) {
        // Only permissions not yet granted are requested: for [CAMERA, LOCATION] with CAMERA
        // already granted, only LOCATION goes to requestPermissions, with the same requestCode.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // With nothing missing, the callback runs at once and no system dialog appears.
        if (missing.isEmpty()) onPermissionSuccess(requestCode);
        else requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so no callback runs.
        if (grantResults.length == 0) return;
        // A single denial stops here: onPermissionSuccess is not called and there is no failure
        // callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        // The requestCode of the result is passed through, so one fragment can tell several
        // requests apart.
        onPermissionSuccess(requestCode);
    }

    public void showDialog() {
        // Does nothing when the fragment is detached or when the host activity is not a
        // ZKBaseActivity.
        if (getActivity() instanceof ZKBaseActivity) ((ZKBaseActivity<?, ?>) getActivity()).showDialog();
    }

    public void dismissDialog() {
        if (getActivity() instanceof ZKBaseActivity) ((ZKBaseActivity<?, ?>) getActivity()).dismissDialog();
    }
}
