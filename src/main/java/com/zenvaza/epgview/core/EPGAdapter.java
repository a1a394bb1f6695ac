package com.zenvaza.epgview.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * EPG view adapter: channels (C) in sections, each with its programs (P) in positions.
 *
 * @param <C> channel type
 * @param <P> program type
 */
public abstract class EPGAdapter<C, P> {

  private final List<List<P>> programs = new ArrayList<>();

  /**
   * Replaces the data. Sections follow the map's iteration order; a null program list counts as
   * empty.
   */
  public void updateDataWith(LinkedHashMap<C, List<P>> data) {
    programs.clear();
    for (List<P> list : data.values()) {
      programs.add(list == null ? new ArrayList<P>() : new ArrayList<>(list));
    }
  }

  /**
   * Throws IndexOutOfBoundsException when section or position is outside the data.
   */
  public P getProgramAt(int section, int position) {
    return programs.get(section).get(position);
  }

  /**
   * view is a view to reuse, or null when a new one must be made.
   */
  public abstract View getViewForChannel(C channel, View view, ViewGroup parent);

  public abstract View getViewForProgram(P program, View view, ViewGroup parent);

  public abstract View getViewForTimeCell(long time, View view, ViewGroup parent);

  public abstract View getViewForNowLineHead(View view, ViewGroup parent);

  /**
   * Times are in milliseconds.
   */
  public abstract long getStartTimeForProgramAt(int section, int position);

  public abstract long getEndTimeForProgramAt(int section, int position);

  public abstract long getViewStartTime();

  public abstract long getViewEndTime();
}
