/*
 * Turns Android layout resource ids into data binding objects for those layouts. A static table
 * gives each of 76 layout resource ids a dense local id from 1 to 76. getDataBinder looks up that
 * local id, insists that the root view carries a tag, and passes the call to one of two switch
 * methods, each covering a block of up to 50 ids. Each switch case compares the tag with the
 * string expected for its layout, then constructs the matching binding class or throws
 * IllegalArgumentException. The View[] overload only checks its input and returns null, and
 * collectDependencies returns one further mapper.
 */
package com.jalbeza.mjpt;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.binding.ActivityLoginBindingImpl;
import com.jalbeza.mjpt.binding.ActivityMainBindingImpl;
import com.jalbeza.mjpt.binding.ActivityModifyAddressBinding;
import com.jalbeza.mjpt.binding.ActivityModifyNameBinding;
import com.jalbeza.mjpt.binding.ActivityMyCodeBindingImpl;
import com.jalbeza.mjpt.binding.ActivityMyIntegralBindingImpl;
import com.jalbeza.mjpt.binding.PersonalInfoBindingImpl;
import com.jalbeza.mjpt.binding.WalletBindingImpl;
import com.jalbeza.mjpt.binding.RootLinearBindingImpl;
import com.jalbeza.mjpt.binding.PayResultBindingImpl;
import com.jalbeza.mjpt.binding.PushMessageBindingImpl;
import com.jalbeza.mjpt.binding.UserCenterBindingImpl;
import com.jalbeza.mjpt.binding.VisitBindingImpl;
import com.jalbeza.mjpt.binding.AboutBindingImpl;
import com.jalbeza.mjpt.binding.SingleTextBindingImpl;
import com.jalbeza.mjpt.binding.LoginMethodsBindingImpl;
import com.jalbeza.mjpt.binding.BannerBindingImpl;
import com.jalbeza.mjpt.binding.CartPopupBindingImpl;
import com.jalbeza.mjpt.binding.ProductSpecBindingImpl;
import com.jalbeza.mjpt.binding.PollOptionsBindingImpl;
import com.jalbeza.mjpt.binding.BankCardWithdrawBindingImpl;
import com.jalbeza.mjpt.binding.PickerDialogBindingImpl;
import com.jalbeza.mjpt.binding.RealNameBinding;
import com.jalbeza.mjpt.binding.DateTimePickerBindingImpl;
import com.jalbeza.mjpt.binding.UpdateDialogBinding;
import com.jalbeza.mjpt.binding.TitleBarBinding;
import com.jalbeza.mjpt.binding.CaseExpBinding;
import com.jalbeza.mjpt.binding.ResultFailBinding;
import com.jalbeza.mjpt.binding.ResultSuccessBinding;
import com.jalbeza.mjpt.binding.EditRecyclerBinding;
import com.jalbeza.mjpt.binding.PublishPostBinding;
import com.jalbeza.mjpt.binding.ArticleDetailBinding;
import com.jalbeza.mjpt.binding.ReleaseHouseBinding;
import com.jalbeza.mjpt.binding.SearchListBinding;
import com.jalbeza.mjpt.binding.PhoneCodeBinding;
import com.jalbeza.mjpt.binding.ConfirmButtonBinding;
import com.jalbeza.mjpt.binding.PasswordBinding;
import com.jalbeza.mjpt.binding.ProfileBinding;
import com.jalbeza.mjpt.binding.CustomBarBinding;
import com.jalbeza.mjpt.binding.GridItemBinding;
import com.jalbeza.mjpt.binding.PriceBinding;
import com.jalbeza.mjpt.binding.RadioGroupBinding;
import com.jalbeza.mjpt.binding.ItemHomeListBinding;
import com.jalbeza.mjpt.binding.ItemHouseTypeTwoBinding;
import com.jalbeza.mjpt.binding.ItemInfoActiveBinding;
import com.jalbeza.mjpt.binding.ItemInfoExpBinding;
import com.jalbeza.mjpt.binding.ItemInfoHouseBinding;
import com.jalbeza.mjpt.binding.ItemInfoListExpBinding;
import com.jalbeza.mjpt.binding.ItemInfoListVideoBinding;
import com.jalbeza.mjpt.binding.ItemInfoTitleBinding;
import com.jalbeza.mjpt.binding.CardPictureBinding;
import com.jalbeza.mjpt.binding.UserRecordItemBinding;
import com.jalbeza.mjpt.binding.ItemPushListBindingImpl;
import com.jalbeza.mjpt.binding.ItemRewardTopBindingImpl;
import com.jalbeza.mjpt.binding.FocusConsultantBarBinding;
import com.jalbeza.mjpt.binding.AppointmentVisitRowBinding;
import com.jalbeza.mjpt.binding.ExpandTabBinding;
import com.jalbeza.mjpt.binding.BuyBarBinding;
import com.jalbeza.mjpt.binding.SearchBarBinding;
import com.jalbeza.mjpt.binding.FocusAppointmentBarBinding;
import com.jalbeza.mjpt.binding.CardImageTextBinding;
import com.jalbeza.mjpt.binding.VisitItemBinding;
import com.jalbeza.mjpt.binding.ToolbarBinding;
import com.jalbeza.mjpt.binding.MySearchViewBinding;
import com.jalbeza.mjpt.binding.AddressEditBinding;
import com.jalbeza.mjpt.binding.CalendarBinding;
import com.jalbeza.mjpt.binding.ToolbarSearchBinding;
import com.jalbeza.mjpt.binding.WebBinding;
import com.jalbeza.mjpt.binding.BindPhoneBinding;
import com.jalbeza.mjpt.binding.OrderFormBinding;
import com.jalbeza.mjpt.binding.AppBarListBindingImpl;
import com.jalbeza.mjpt.binding.SearchRecyclerBindingImpl;
import com.jalbeza.mjpt.binding.CustomPayBindingImpl;
import com.jalbeza.mjpt.binding.FrameBindingImpl;
import com.jalbeza.mjpt.binding.ProductDetailBindingImpl;
import com.jalbeza.mjpt.binding.WelcomeBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A DataBinderMapper that holds no instance state; every lookup goes through the shared static
 * table, so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id (key) to a local id between 1 and 76 (value). The initial capacity
   * of 76 equals the number of entries put in the static block. A layout missing from the table
   * reads back as 0 through SparseIntArray.get, and the callers treat 0 as "not handled by this
   * mapper".
   */
  private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Local ids are assigned from 1 upward with no gaps, and each one must match exactly one case
    // label in createBindingFirstGroup or createBindingSecondGroup. A new layout needs both a put
    // here and a case in the group that its id falls into. An id with no matching case makes the
    // group method return null instead of a binding.
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_about_we, 1);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_active_pay, 2);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_add_address, 3);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_appoint_visit, 4);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_base, 5);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_base_detail, 6);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_bind_phone, 7);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_coordinator_list, 8);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_coordinator_recycler, 9);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_custom_pay, 10);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_frame_layout, 11);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_goods_detail, 12);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_guide, 13);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_login, 14);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_main, 15);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_modify_address, 16);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_modify_name, 17);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_my_code, 18);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_my_integral, 19);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_my_qr, 20);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_my_reward, 21);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_none, 22);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_pay_result, 23);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_push_exp, 24);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_setting, 25);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_visit_setting, 26);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_welcome, 27);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.activity_wx_login, 28);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.banner_top, 29);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_custom_price, 30);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_goods_attr, 31);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_order_cancel, 32);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_order_get_money, 33);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_picker_text, 34);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_picker_visit, 35);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.dialog_version_update, 36);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_action_bar, 37);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_add, 38);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_certificate, 39);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_certificate_fail, 40);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_certificate_succ, 41);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_create_share_four, 42);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_create_share_one, 43);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_create_share_three, 44);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_create_share_two, 45);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_info, 46);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_modify_pwd_one, 47);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_modify_pwd_three, 48);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_modify_pwd_two, 49);
    // Local id 50 is the last one that (id - 1) / 50 maps to group 0, so fragment_my is the final
    // layout handled by createBindingFirstGroup. Inserting an entry before this point shifts later
    // ids and can move layouts across the 50/51 boundary, which means moving their cases as well.
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_my, 50);
    // From id 51 on, (51 - 1) / 50 = 1, so this and every later layout is dispatched to
    // createBindingSecondGroup.
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.fragment_no_title, 51);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_case_share, 52);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_custom_price, 53);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_goods_attr, 54);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_home_list, 55);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_house_type_two, 56);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_active, 57);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_exp, 58);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_house, 59);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_list_exp, 60);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_list_video, 61);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_title, 62);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_info_video, 63);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_my_integral, 64);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_push_list, 65);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.item_reward_top, 66);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_active_detail_bottom, 67);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_custom_detail_bottom, 68);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_expand_tab, 69);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_goods_detail_bottom, 70);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_my_search_title, 71);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_new_house_detail_bottom, 72);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_reward_tt, 73);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_share_three_bottom, 74);
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.layout_tool_bar, 75);
    // The highest local id is 76, which (76 - 1) / 50 = 1 still keeps in the second group. An
    // entry numbered 101 or higher would give a group index of 2, which getDataBinder has no case
    // for, so it would return null.
    LAYOUT_ID_LOOKUP.put(com.jalbeza.mjpt.R.layout.my_search_view, 76);
  }

  /**
   * Builds the binding for local ids 1 to 50. The tag has already been checked for null by
   * getDataBinder. Each case accepts exactly one tag string and constructs one binding class,
   * passing the component and root view straight through. A tag that is non-null but different
   * from the expected string throws IllegalArgumentException naming the layout and the tag that
   * was received. An id without a case falls out of the switch and yields null.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The cases hold only ids 1 to 50. getDataBinder sends only that range here, so the other ids
    // are never compared against these labels.
    switch(localizedLayoutId) {
      case 1: {
        // The expected tag is "layout/", then the layout name, then "_0". Calling equals on the
        // literal keeps the comparison free of a NullPointerException whatever the tag object is.
        // A tag with any other text, such as a different suffix, fails the match.
        if ("layout/activity_about_we_0".equals(tag)) {
          return new AboutBindingImpl(bindingComponent, view);
        }
        // Throwing instead of returning null turns a view that does not match its layout into an
        // immediate failure. The message includes the received tag, so the mismatched view can be
        // identified.
        throw new IllegalArgumentException("The tag for activity_about_we is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_active_pay_0".equals(tag)) {
          // Only this case decides which binding class a layout gets, and the class name need not
          // echo the layout name: activity_active_pay is built as OrderFormBinding. Changing the
          // binding class for a layout means editing this case, not the table.
          return new OrderFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_active_pay is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_add_address_0".equals(tag)) {
          return new AddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_appoint_visit_0".equals(tag)) {
          return new CalendarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_appoint_visit is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ToolbarSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_base_detail_0".equals(tag)) {
          return new WebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_detail is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new BindPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_coordinator_list_0".equals(tag)) {
          return new AppBarListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coordinator_list is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_coordinator_recycler_0".equals(tag)) {
          return new SearchRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coordinator_recycler is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_custom_pay_0".equals(tag)) {
          return new CustomPayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_pay is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_frame_layout_0".equals(tag)) {
          return new FrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_frame_layout is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_goods_detail_0".equals(tag)) {
          return new ProductDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_guide_0".equals(tag)) {
          // activity_guide is the layout checked here, yet the class constructed is
          // WelcomeBindingImpl. The case at local id 27 handles activity_welcome separately and
          // builds a different class.
          return new WelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_modify_address_0".equals(tag)) {
          return new ActivityModifyAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_address is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_modify_name_0".equals(tag)) {
          return new ActivityModifyNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_name is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_my_code_0".equals(tag)) {
          return new ActivityMyCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_code is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_my_integral_0".equals(tag)) {
          return new ActivityMyIntegralBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_integral is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_my_qr_0".equals(tag)) {
          // Local id 20 handles activity_my_qr, and its class is PersonalInfoBindingImpl. The tag
          // string and the layout name in the message must stay identical to the one put at id 20,
          // or valid views will be rejected.
          return new PersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_qr is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_my_reward_0".equals(tag)) {
          return new WalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_reward is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_none_0".equals(tag)) {
          return new RootLinearBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_none is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_pay_result_0".equals(tag)) {
          return new PayResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_push_exp_0".equals(tag)) {
          return new PushMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_exp is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new UserCenterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_visit_setting_0".equals(tag)) {
          return new VisitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_visit_setting is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new SingleTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_wx_login_0".equals(tag)) {
          return new LoginMethodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/banner_top_0".equals(tag)) {
          return new BannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_top is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_custom_price_0".equals(tag)) {
          return new CartPopupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_price is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_goods_attr_0".equals(tag)) {
          return new ProductSpecBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_attr is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_order_cancel_0".equals(tag)) {
          return new PollOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_cancel is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_order_get_money_0".equals(tag)) {
          return new BankCardWithdrawBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_get_money is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_picker_text_0".equals(tag)) {
          return new PickerDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picker_text is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_picker_visit_0".equals(tag)) {
          return new DateTimePickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picker_visit is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_version_update_0".equals(tag)) {
          // Some cases construct classes with an Impl suffix and others without. Both kinds are
          // returned through the common ViewDataBinding type, so callers see no difference.
          return new UpdateDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_action_bar_0".equals(tag)) {
          return new TitleBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_bar is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_add_0".equals(tag)) {
          return new CaseExpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_certificate_0".equals(tag)) {
          return new RealNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certificate is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_certificate_fail_0".equals(tag)) {
          return new ResultFailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certificate_fail is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_certificate_succ_0".equals(tag)) {
          return new ResultSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certificate_succ is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_create_share_four_0".equals(tag)) {
          return new EditRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_share_four is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_create_share_one_0".equals(tag)) {
          return new PublishPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_share_one is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_create_share_three_0".equals(tag)) {
          return new ArticleDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_share_three is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_create_share_two_0".equals(tag)) {
          return new ReleaseHouseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_share_two is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new SearchListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_modify_pwd_one_0".equals(tag)) {
          return new PhoneCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_pwd_one is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_modify_pwd_three_0".equals(tag)) {
          return new ConfirmButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_pwd_three is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_modify_pwd_two_0".equals(tag)) {
          return new PasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_pwd_two is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_my_0".equals(tag)) {
          // Last case of the first group (local id 50). A case added for id 51 or above belongs in
          // createBindingSecondGroup, because getDataBinder never routes those ids here.
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id has no case above. getDataBinder passes only ids 1 to 50, and
    // each of them has a case, so through that path this line returns only if the table and the
    // switch drift apart.
    return null;
  }

  /**
   * Mirrors createBindingFirstGroup for local ids 51 to 76, using the same tag check. It returns a
   * new binding on a match, throws IllegalArgumentException on a non-null mismatch, and returns
   * null for an id without a case.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Holds cases 51 through 76 only. ids 77 to 100 would also be routed here by the group
    // arithmetic, but no case exists for them, so they would end in the null return below.
    switch(localizedLayoutId) {
      case 51: {
        // Same tag pattern as the first group: the literal is compared with equals, so only that
        // exact string is accepted for fragment_no_title.
        if ("layout/fragment_no_title_0".equals(tag)) {
          return new CustomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_title is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_case_share_0".equals(tag)) {
          return new GridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_case_share is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_custom_price_0".equals(tag)) {
          return new PriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_price is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_goods_attr_0".equals(tag)) {
          return new RadioGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_attr is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_home_list_0".equals(tag)) {
          return new ItemHomeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_list is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_house_type_two_0".equals(tag)) {
          return new ItemHouseTypeTwoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_house_type_two is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_info_active_0".equals(tag)) {
          return new ItemInfoActiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_active is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_info_exp_0".equals(tag)) {
          return new ItemInfoExpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_exp is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_info_house_0".equals(tag)) {
          return new ItemInfoHouseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_house is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_info_list_exp_0".equals(tag)) {
          return new ItemInfoListExpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_list_exp is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_info_list_video_0".equals(tag)) {
          return new ItemInfoListVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_list_video is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_info_title_0".equals(tag)) {
          return new ItemInfoTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_title is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_info_video_0".equals(tag)) {
          // item_info_video is built as CardPictureBinding, while the neighbouring item_info_*
          // layouts use classes named after themselves. The mapping is whatever this case says.
          return new CardPictureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_info_video is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_my_integral_0".equals(tag)) {
          return new UserRecordItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_integral is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_push_list_0".equals(tag)) {
          return new ItemPushListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_push_list is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_reward_top_0".equals(tag)) {
          return new ItemRewardTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_top is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_active_detail_bottom_0".equals(tag)) {
          return new FocusConsultantBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_active_detail_bottom is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_custom_detail_bottom_0".equals(tag)) {
          return new AppointmentVisitRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_detail_bottom is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_expand_tab_0".equals(tag)) {
          return new ExpandTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expand_tab is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_goods_detail_bottom_0".equals(tag)) {
          return new BuyBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_detail_bottom is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_my_search_title_0".equals(tag)) {
          return new SearchBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_search_title is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/layout_new_house_detail_bottom_0".equals(tag)) {
          return new FocusAppointmentBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_house_detail_bottom is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_reward_tt_0".equals(tag)) {
          return new CardImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reward_tt is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_share_three_bottom_0".equals(tag)) {
          return new VisitItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_three_bottom is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_tool_bar_0".equals(tag)) {
          return new ToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tool_bar is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/my_search_view_0".equals(tag)) {
          // The highest local id (76) in the table. Adding a layout after it means a new put with
          // id 77 and a new case in this switch.
          return new MySearchViewBinding(bindingComponent, view);
        }
        // As with every case, a view whose tag differs from the expected string is rejected here
        // and never partly bound.
        throw new IllegalArgumentException("The tag for my_search_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids in the 51 to 100 range that have no case, which the current table never
    // produces.
    return null;
  }

  /**
   * Single-root lookup. The layout id is turned into a local id, the view's tag is required, and
   * the local id picks one of the two group methods. Layouts not in the table return null without
   * reading the tag at all. Example: a layout whose table value is 30 goes to
   * createBindingFirstGroup and case 30, and with a matching tag it yields CartPopupBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an unknown layout id gives 0
    // here.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // Since the local ids start at 1, this test separates layouts this mapper knows from
    // everything else. The else path is the final null return.
    if(localizedLayoutId > 0) {
      // The tag of the root view is the only input the group methods use to check that the view
      // belongs to the layout being bound.
      Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException here, before dispatch. A tag that
      // is present but wrong is reported by the group method with IllegalArgumentException
      // instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 local ids
      switch((localizedLayoutId - 1) / 50) {
        // Worked values for the grouping: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id
        // 51 gives 50 / 50 = 1, and id 76 gives 75 / 50 = 1. Ids 1 to 50 land in this case and 51
        // to 76 in the next.
        case 0: {
          return createBindingFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Covers ids 51 to 100 by the same arithmetic. The table currently reaches only 76.
        case 1: {
          return createBindingSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for any layout id absent from the table. It is also returned for a group index
    // other than 0 or 1, which would need a local id above 100.
    return null;
  }

  /**
   * Overload for layouts given as an array of root views. With a null or empty array it returns
   * null. For a known layout it demands a tag on the first view and throws if that tag is absent.
   * Whatever the input, it returns null and constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checking the array before indexing keeps views[0] below from throwing on a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload, so a layout not in the table gives 0 and
    // skips the tag check.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Other elements of the array are not examined.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including known layouts with a tagged first view.
    return null;
  }

  /**
   * Returns the other mappers this one depends on, which here is a list with exactly one element.
   * The list is freshly built on each call, so callers may change it without affecting this
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. Its class has the same simple name as this one but
    // lives in the library's baseAdapters package, so the fully qualified name is needed to tell
    // the two apart.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
