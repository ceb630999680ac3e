/*
 * Maps the app's twelve data-binding layouts to their binding classes and answers the reverse
 * lookups the data-binding runtime asks for. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local id from 1 to 12. The view's tag is then checked against
 * the one tag string that layout expects before the matching binding is constructed. getLayoutId
 * goes the other way, from that tag string to the resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. Layouts not listed here
 * are left to the mappers returned by collectDependencies.
 */
package com.valsaza.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaza.android.R;

import binding.ActivityGcHelpBinding;
import binding.ActivityLauncherViewBinding;
import binding.ActivityPlayViewBinding;
import binding.ActivityPrivacyViewBinding;
import binding.ActivitySvViewBinding;
import binding.DialogGoodLoginBinding;
import binding.DialogLoginoutBinding;
import binding.DialogMRewardBinding;
import binding.DialogNotCompleteBinding;
import binding.DialogSingleRewardBinding;
import binding.ItemFeedbackTextViewBinding;
import binding.ItemFeedbackViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown resource id, so 0
   * must stay free to mean the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYGCHELP = 1;

  private static final int LAYOUT_ACTIVITYLAUNCHERVIEW = 2;

  private static final int LAYOUT_ACTIVITYPLAYVIEW = 3;

  private static final int LAYOUT_ACTIVITYPRIVACYVIEW = 4;

  private static final int LAYOUT_ACTIVITYSVVIEW = 5;

  private static final int LAYOUT_DIALOGGOODLOGIN = 6;

  private static final int LAYOUT_DIALOGLOGINOUT = 7;

  private static final int LAYOUT_DIALOGMREWARD = 8;

  private static final int LAYOUT_DIALOGNOTCOMPLETE = 9;

  private static final int LAYOUT_DIALOGSINGLEREWARD = 10;

  private static final int LAYOUT_ITEMFEEDBACKTEXTVIEW = 11;

  private static final int LAYOUT_ITEMFEEDBACKVIEW = 12;

  /**
   * Filled in the static block below with one entry per layout constant; capacity 12 matches that
   * count.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each put pairs a layout resource id with its local constant. A layout added here also needs
    // a switch case, a tag entry in InnerLayoutIdLookup and a matching constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gc_help, LAYOUT_ACTIVITYGCHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher_view, LAYOUT_ACTIVITYLAUNCHERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_view, LAYOUT_ACTIVITYPLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_view, LAYOUT_ACTIVITYPRIVACYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sv_view, LAYOUT_ACTIVITYSVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_good_login, LAYOUT_DIALOGGOODLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loginout, LAYOUT_DIALOGLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_m_reward, LAYOUT_DIALOGMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_not_complete, LAYOUT_DIALOGNOTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_reward, LAYOUT_DIALOGSINGLEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_text_view, LAYOUT_ITEMFEEDBACKTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_view, LAYOUT_ITEMFEEDBACKVIEW);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_m_reward maps to 8, the tag must be exactly
    // "layout/dialog_m_reward_0", and a DialogMRewardBinding is returned. An unknown resource id
    // maps to 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns its binding or throws, so only resource ids missing from the
      // lookup reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGCHELP: {
          // The comparison calls equals on the literal, so a non-String tag or one with a
          // different suffix goes to the exception.
          if ("layout/activity_gc_help_0".equals(tag)) {
            return new ActivityGcHelpBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_gc_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHERVIEW: {
          if ("layout/activity_launcher_view_0".equals(tag)) {
            return new ActivityLauncherViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_launcher_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYVIEW: {
          if ("layout/activity_play_view_0".equals(tag)) {
            return new ActivityPlayViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_play_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYVIEW: {
          if ("layout/activity_privacy_view_0".equals(tag)) {
            return new ActivityPrivacyViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSVVIEW: {
          if ("layout/activity_sv_view_0".equals(tag)) {
            return new ActivitySvViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_sv_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODLOGIN: {
          if ("layout/dialog_good_login_0".equals(tag)) {
            return new DialogGoodLoginBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_good_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINOUT: {
          if ("layout/dialog_loginout_0".equals(tag)) {
            return new DialogLoginoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_loginout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMREWARD: {
          if ("layout/dialog_m_reward_0".equals(tag)) {
            return new DialogMRewardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_m_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTCOMPLETE: {
          if ("layout/dialog_not_complete_0".equals(tag)) {
            return new DialogNotCompleteBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_not_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEREWARD: {
          if ("layout/dialog_single_reward_0".equals(tag)) {
            return new DialogSingleRewardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_single_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTEXTVIEW: {
          if ("layout/item_feedback_text_view_0".equals(tag)) {
            return new ItemFeedbackTextViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_feedback_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKVIEW: {
          if ("layout/item_feedback_view_0".equals(tag)) {
            return new ItemFeedbackViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_feedback_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout inflated into several root views; a null or empty array returns null
    // before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and the method returns null for every layout,
    // including the twelve known ones, so none of them is bound through this path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_play_view_0" returns R.layout.activity_play_view; a tag not in the
    // map returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and id 1 gives "viewModel"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added. These include the com.bm.base mapper alongside
    // the four library mappers it also lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bm.base.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Capacity 2 matches the two ids put in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, each mapped to its layout
     * resource id, so the two tables must be changed together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_gc_help_0", R.layout.activity_gc_help);
      sKeys.put("layout/activity_launcher_view_0", R.layout.activity_launcher_view);
      sKeys.put("layout/activity_play_view_0", R.layout.activity_play_view);
      sKeys.put("layout/activity_privacy_view_0", R.layout.activity_privacy_view);
      sKeys.put("layout/activity_sv_view_0", R.layout.activity_sv_view);
      sKeys.put("layout/dialog_good_login_0", R.layout.dialog_good_login);
      sKeys.put("layout/dialog_loginout_0", R.layout.dialog_loginout);
      sKeys.put("layout/dialog_m_reward_0", R.layout.dialog_m_reward);
      sKeys.put("layout/dialog_not_complete_0", R.layout.dialog_not_complete);
      sKeys.put("layout/dialog_single_reward_0", R.layout.dialog_single_reward);
      sKeys.put("layout/item_feedback_text_view_0", R.layout.item_feedback_text_view);
      sKeys.put("layout/item_feedback_view_0", R.layout.item_feedback_view);
    }
  }
}
