/*
 * Wires IndexHomeFragment's @Bind fields to views in its inflated layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView reaches bind, once per created view, and
 * ButterKnife.unbind in onDestroyView reaches unbind. Both methods cover the same sixteen fields.
 * A new @Bind field in the fragment therefore needs a lookup pair in bind and a matching null in
 * unbind.
 */
package com.garratia.shoppingguide.page.index.home;

import android.view.View;

import com.dataoke.shoppingguide.app797400.R;

/**
 * The bound T extends IndexHomeFragment, and the binder sits in the same package, so it can write
 * the fragment's package-private fields directly.
 */
public class IndexHomeFragment$$ViewBinder<T extends com.garratia.shoppingguide.page.index.home.IndexHomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder resolves each id under it. Each
   * field takes two steps: findRequiredView looks up the id, and castView converts the result to
   * the field's declared type. The quoted field name only serves to describe the view in the
   * exception thrown when an id is absent or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all sixteen ids. The first missing one
    // throws, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    target.linearTitleSearchBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    target.tvTitleSearchDesc = finder.castView(view, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
    view = finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'");
    target.linearTitleFoot = finder.castView(view, R.id.linear_title_foot, "field 'linearTitleFoot'");
    view = finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    // initView inflates the custom tab strip into this FrameLayout, so it depends on this binding
    // having been done.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'");
    target.linear_tab_pick = finder.castView(view, R.id.linear_tab_pick, "field 'linear_tab_pick'");
    view = finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'");
    target.tv_tab_pick = finder.castView(view, R.id.tv_tab_pick, "field 'tv_tab_pick'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    // As with tv_search_keyword and image_float_index_ad, the id differs from the field name. The
    // quoted description always names the field.
    view = finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    // viewCutLineIndicator is declared as a plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    target.viewCutLineIndicator = view;
  }

  /**
   * Nulls exactly the fields that bind set. The static views assigned in initLayout are not touched
   * here.
   */
  @Override public void unbind(T target) {
    // Setting these to null means the fragment no longer holds the old view tree through its bound
    // fields once its view is gone.
    target.linearTitleSearchBac = null;
    target.tvTitleSearchDesc = null;
    target.linearTitleFoot = null;
    target.linearTodayDeploy = null;
    target.tab = null;
    target.linearTab = null;
    target.linear_tab_pick = null;
    target.tv_tab_pick = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
  }
}
