/*
 * Turns an inflated view plus its layout resource id into the matching ViewDataBinding, and
 * answers the reverse lookups the binding library asks for. A static SparseIntArray first maps
 * each R.layout id to a dense local constant. getDataBinder switches on that constant, then
 * compares the view's tag string, which names the resource folder variant, to pick a binding
 * class. getLayoutId maps tag strings back to resource ids, convertBrIdToString maps BR ids to
 * names, and collectDependencies supplies two further mappers. All three tables are static, filled
 * once in initializers and only read afterwards.
 */
package tv.melnolia.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.melnolia.android.databinding.ActivityHomeBindingImpl;
import tv.melnolia.android.databinding.ActivityHomeBindingSw700dpImpl;
import tv.melnolia.android.databinding.ActivityLoginBindingImpl;
import tv.melnolia.android.databinding.ActivityLoginBindingLandImpl;
import tv.melnolia.android.databinding.ActivitySplashBindingImpl;
import tv.melnolia.android.databinding.ActivityUnlockBindingImpl;
import tv.melnolia.android.databinding.DialogPinBindingImpl;
import tv.melnolia.android.databinding.FragmentAboutBindingImpl;
import tv.melnolia.android.databinding.FragmentDetailBindingImpl;
import tv.melnolia.android.databinding.FragmentEpgDetailBindingImpl;
import tv.melnolia.android.databinding.FragmentEpgObsoleteBindingImpl;
import tv.melnolia.android.databinding.FragmentEpisodesBindingImpl;
import tv.melnolia.android.databinding.FragmentLiveBindingImpl;
import tv.melnolia.android.databinding.FragmentPlayerBindingImpl;
import tv.melnolia.android.databinding.FragmentRecordingBindingImpl;
import tv.melnolia.android.databinding.FragmentSearchBindingImpl;
import tv.melnolia.android.databinding.FragmentSimilarBindingImpl;
import tv.melnolia.android.databinding.ItemChannelBindingImpl;
import tv.melnolia.android.databinding.ItemEpgChannelBindingImpl;
import tv.melnolia.android.databinding.ItemEpgEpgBindingImpl;
import tv.melnolia.android.databinding.ItemEpgHeadBindingImpl;
import tv.melnolia.android.databinding.ItemEpgTimeBindingImpl;
import tv.melnolia.android.databinding.ItemEpisodeBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBaseBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgCalendarTodayBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgChannelBindingImpl;
import tv.melnolia.android.databinding.ItemObsoleteEpgTimelineBindingImpl;
import tv.melnolia.android.databinding.ItemRecordingBindingImpl;
import tv.melnolia.android.databinding.ItemSearchBindingImpl;

/**
 * Extends DataBinderMapper so the library can call these lookups by layout id, tag or BR id; the
 * class holds no instance state, so any number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 29 with no gaps. None is 0, because INTERNAL_LAYOUT_ID_LOOKUP.get
   * returns 0 for a resource id it does not hold, and getDataBinder treats 0 as a layout it does
   * not handle.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYUNLOCK = 4;

  private static final int LAYOUT_DIALOGPIN = 5;

  private static final int LAYOUT_FRAGMENTABOUT = 6;

  private static final int LAYOUT_FRAGMENTDETAIL = 7;

  private static final int LAYOUT_FRAGMENTEPGDETAIL = 8;

  private static final int LAYOUT_FRAGMENTEPGOBSOLETE = 9;

  private static final int LAYOUT_FRAGMENTEPISODES = 10;

  private static final int LAYOUT_FRAGMENTLIVE = 11;

  private static final int LAYOUT_FRAGMENTPLAYER = 12;

  private static final int LAYOUT_FRAGMENTRECORDING = 13;

  private static final int LAYOUT_FRAGMENTSEARCH = 14;

  private static final int LAYOUT_FRAGMENTSIMILAR = 15;

  private static final int LAYOUT_ITEMCHANNEL = 16;

  private static final int LAYOUT_ITEMEPGCHANNEL = 17;

  private static final int LAYOUT_ITEMEPGEPG = 18;

  private static final int LAYOUT_ITEMEPGHEAD = 19;

  private static final int LAYOUT_ITEMEPGTIME = 20;

  private static final int LAYOUT_ITEMEPISODE = 21;

  private static final int LAYOUT_ITEMOBSOLETEEPG = 22;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDAR = 23;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDARBASE = 24;

  private static final int LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY = 25;

  private static final int LAYOUT_ITEMOBSOLETEEPGCHANNEL = 26;

  private static final int LAYOUT_ITEMOBSOLETEEPGTIMELINE = 27;

  private static final int LAYOUT_ITEMRECORDING = 28;

  /**
   * Highest local id. A new layout would take 30 and needs a put in the static block, a switch
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMSEARCH = 29;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 29 matches the number of puts in the static block, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs one layout resource with its local constant. A repeated resource id would
    // overwrite the earlier pair, so each layout appears once here even when it has several tagged
    // variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.activity_unlock, LAYOUT_ACTIVITYUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.dialog_pin, LAYOUT_DIALOGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_epg_detail, LAYOUT_FRAGMENTEPGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_epg_obsolete, LAYOUT_FRAGMENTEPGOBSOLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_episodes, LAYOUT_FRAGMENTEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_recording, LAYOUT_FRAGMENTRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.fragment_similar, LAYOUT_FRAGMENTSIMILAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_epg_channel, LAYOUT_ITEMEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_epg_epg, LAYOUT_ITEMEPGEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_epg_head, LAYOUT_ITEMEPGHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_epg_time, LAYOUT_ITEMEPGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_episode, LAYOUT_ITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg, LAYOUT_ITEMOBSOLETEEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg_calendar, LAYOUT_ITEMOBSOLETEEPGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base, LAYOUT_ITEMOBSOLETEEPGCALENDARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg_calendar_today, LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg_channel, LAYOUT_ITEMOBSOLETEEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_obsolete_epg_timeline, LAYOUT_ITEMOBSOLETEEPGTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_recording, LAYOUT_ITEMRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.melnolia.android.R.layout.item_search, LAYOUT_ITEMSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so an unknown layoutId leaves
    // localizedLayoutId at 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled; everything else falls through to the null return at the
    // end.
    if(localizedLayoutId > 0) {
      // The tag is matched with String.equals, so a tag of another type, or a string that differs
      // in folder or suffix, fails every test in its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 29 has a case, and each case either returns or throws, so control
      // never falls from one case into the next.
      switch(localizedLayoutId) {
        // activity_home has two layout files. The tag names the folder, so the plain folder and
        // the sw700dp folder each get their own binding class for the same layout id.
        case  LAYOUT_ACTIVITYHOME: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // Example: a view tagged layout-sw700dp/activity_home_0 fails the first test and gets
          // ActivityHomeBindingSw700dpImpl; a tag of layout/activity_login_0 here would fail both
          // tests and reach the throw below.
          if("layout-sw700dp/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingSw700dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // activity_login likewise has a default variant and a land-folder variant. The two tags
        // can never both match, so the order of the tests does not change the result.
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          if("layout-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // From here on each layout has one variant, so a single tag test either constructs its
        // binding or throws.
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNLOCK: {
          if("layout/activity_unlock_0".equals(tag)) {
            return new ActivityUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unlock is invalid. Received: " + tag);
        }
        // The dialog layout is handled exactly like the activity layouts; the component argument
        // goes straight to the binding constructor.
        case  LAYOUT_DIALOGPIN: {
          if("layout/dialog_pin_0".equals(tag)) {
            return new DialogPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPGDETAIL: {
          if("layout/fragment_epg_detail_0".equals(tag)) {
            return new FragmentEpgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPGOBSOLETE: {
          if("layout/fragment_epg_obsolete_0".equals(tag)) {
            return new FragmentEpgObsoleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg_obsolete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPISODES: {
          if("layout/fragment_episodes_0".equals(tag)) {
            return new FragmentEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_episodes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDING: {
          if("layout/fragment_recording_0".equals(tag)) {
            return new FragmentRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMILAR: {
          if("layout/fragment_similar_0".equals(tag)) {
            return new FragmentSimilarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_similar is invalid. Received: " + tag);
        }
        // The item layouts from here to the end follow the same one-tag rule. Adding a second
        // resource folder for any of them needs a second tag test in its case and a second entry
        // in InnerLayoutIdLookup.
        case  LAYOUT_ITEMCHANNEL: {
          if("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGCHANNEL: {
          if("layout/item_epg_channel_0".equals(tag)) {
            return new ItemEpgChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGEPG: {
          if("layout/item_epg_epg_0".equals(tag)) {
            return new ItemEpgEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGHEAD: {
          if("layout/item_epg_head_0".equals(tag)) {
            return new ItemEpgHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGTIME: {
          if("layout/item_epg_time_0".equals(tag)) {
            return new ItemEpgTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODE: {
          if("layout/item_episode_0".equals(tag)) {
            return new ItemEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
        }
        // The obsolete EPG item layouts are separate resources with separate local ids. Each needs
        // its own exact tag, even though their names share a prefix:
        // layout/item_obsolete_epg_calendar_base_0 does not equal
        // layout/item_obsolete_epg_calendar_0.
        case  LAYOUT_ITEMOBSOLETEEPG: {
          if("layout/item_obsolete_epg_0".equals(tag)) {
            return new ItemObsoleteEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBSOLETEEPGCALENDAR: {
          if("layout/item_obsolete_epg_calendar_0".equals(tag)) {
            return new ItemObsoleteEpgCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBSOLETEEPGCALENDARBASE: {
          if("layout/item_obsolete_epg_calendar_base_0".equals(tag)) {
            return new ItemObsoleteEpgCalendarBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBSOLETEEPGCALENDARTODAY: {
          if("layout/item_obsolete_epg_calendar_today_0".equals(tag)) {
            return new ItemObsoleteEpgCalendarTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg_calendar_today is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBSOLETEEPGCHANNEL: {
          if("layout/item_obsolete_epg_channel_0".equals(tag)) {
            return new ItemObsoleteEpgChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBSOLETEEPGTIMELINE: {
          if("layout/item_obsolete_epg_timeline_0".equals(tag)) {
            return new ItemObsoleteEpgTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_obsolete_epg_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDING: {
          if("layout/item_recording_0".equals(tag)) {
            return new ItemRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          // The last case; like every other throw, this message carries the received tag, which
          // shows which tag failed to match.
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no entry. No tag check runs in that case, so an untagged view
    // of an unlisted layout returns null instead of throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; 0 again means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Handled first, so a null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here initializes InnerLayoutIdLookup, so the HashMap is filled on the first
    // call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key. Returning 0 in that case avoids unboxing null,
    // which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and two new mapper instances are created on every call; the capacity of 2 matches
    // the number of entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new tv.melnolia.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it on first access to sKeys, so the id-to-name table is not
   * built until convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys are BR ids, and each entry mirrors a constant in BR. Renumbering one without the other
     * makes convertBrIdToString return the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to _all, matching BR._all; the remaining entries follow BR one for one up to 20.
      sKeys.put(0, "_all");
      sKeys.put(1, "hasStarted");
      sKeys.put(2, "hasNotEnded");
      sKeys.put(3, "recorded");
      sKeys.put(4, "item");
      sKeys.put(5, "presenter");
      sKeys.put(6, "iitem");
      sKeys.put(7, "line");
      sKeys.put(8, "remainingCapacityPerc");
      sKeys.put(9, "index");
      sKeys.put(10, "loading");
      sKeys.put(11, "loadingFailed");
      sKeys.put(12, "inner");
      sKeys.put(13, "loaded");
      sKeys.put(14, "tablet");
      sKeys.put(15, "pin");
      sKeys.put(16, "isHalfHour");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "loadingStage");
      sKeys.put(19, "remainingCapacity");
      // Last id; a new BR constant needs its own put here with the same number.
      sKeys.put(20, "landscape");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on first use by getLayoutId in the same way as
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 31 tags for 29 layouts, because activity_home and activity_login each have two tags;
     * the capacity of 31 equals that entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Both activity_home tags map to the same resource id, so getLayoutId cannot tell the
      // variants apart; getDataBinder distinguishes them by the tag itself.
      sKeys.put("layout/activity_home_0", tv.melnolia.android.R.layout.activity_home);
      sKeys.put("layout-sw700dp/activity_home_0", tv.melnolia.android.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", tv.melnolia.android.R.layout.activity_login);
      // The land tag for activity_login likewise shares the default tag's resource id.
      sKeys.put("layout-land/activity_login_0", tv.melnolia.android.R.layout.activity_login);
      sKeys.put("layout/activity_splash_0", tv.melnolia.android.R.layout.activity_splash);
      sKeys.put("layout/activity_unlock_0", tv.melnolia.android.R.layout.activity_unlock);
      sKeys.put("layout/dialog_pin_0", tv.melnolia.android.R.layout.dialog_pin);
      sKeys.put("layout/fragment_about_0", tv.melnolia.android.R.layout.fragment_about);
      sKeys.put("layout/fragment_detail_0", tv.melnolia.android.R.layout.fragment_detail);
      sKeys.put("layout/fragment_epg_detail_0", tv.melnolia.android.R.layout.fragment_epg_detail);
      sKeys.put("layout/fragment_epg_obsolete_0", tv.melnolia.android.R.layout.fragment_epg_obsolete);
      sKeys.put("layout/fragment_episodes_0", tv.melnolia.android.R.layout.fragment_episodes);
      sKeys.put("layout/fragment_live_0", tv.melnolia.android.R.layout.fragment_live);
      sKeys.put("layout/fragment_player_0", tv.melnolia.android.R.layout.fragment_player);
      sKeys.put("layout/fragment_recording_0", tv.melnolia.android.R.layout.fragment_recording);
      sKeys.put("layout/fragment_search_0", tv.melnolia.android.R.layout.fragment_search);
      sKeys.put("layout/fragment_similar_0", tv.melnolia.android.R.layout.fragment_similar);
      sKeys.put("layout/item_channel_0", tv.melnolia.android.R.layout.item_channel);
      sKeys.put("layout/item_epg_channel_0", tv.melnolia.android.R.layout.item_epg_channel);
      sKeys.put("layout/item_epg_epg_0", tv.melnolia.android.R.layout.item_epg_epg);
      sKeys.put("layout/item_epg_head_0", tv.melnolia.android.R.layout.item_epg_head);
      sKeys.put("layout/item_epg_time_0", tv.melnolia.android.R.layout.item_epg_time);
      sKeys.put("layout/item_episode_0", tv.melnolia.android.R.layout.item_episode);
      sKeys.put("layout/item_obsolete_epg_0", tv.melnolia.android.R.layout.item_obsolete_epg);
      sKeys.put("layout/item_obsolete_epg_calendar_0", tv.melnolia.android.R.layout.item_obsolete_epg_calendar);
      sKeys.put("layout/item_obsolete_epg_calendar_base_0", tv.melnolia.android.R.layout.item_obsolete_epg_calendar_base);
      sKeys.put("layout/item_obsolete_epg_calendar_today_0", tv.melnolia.android.R.layout.item_obsolete_epg_calendar_today);
      sKeys.put("layout/item_obsolete_epg_channel_0", tv.melnolia.android.R.layout.item_obsolete_epg_channel);
      sKeys.put("layout/item_obsolete_epg_timeline_0", tv.melnolia.android.R.layout.item_obsolete_epg_timeline);
      sKeys.put("layout/item_recording_0", tv.melnolia.android.R.layout.item_recording);
      // Every tag string here must equal the literal tested in the getDataBinder case for the same
      // layout, or getLayoutId and getDataBinder will disagree about which tags are valid.
      sKeys.put("layout/item_search_0", tv.melnolia.android.R.layout.item_search);
    }
  }
}
