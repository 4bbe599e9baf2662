/*
 * Orders channels by ascending key index by subtracting one index from the other; for key indexes
 * 3 and 7 the result is -4, which puts the first channel ahead.
 */
package com.quarotro.onebox.live;

import com.quarotro.onebox.model.live.LiveChanel;

import java.util.Comparator;

public class ChannelAdapter$IndexComparator implements Comparator {

      private static int compareKeyIndex(LiveChanel lhs, LiveChanel rhs) {
          return lhs.getKeyIndex() - rhs.getKeyIndex();
      }

      @Override
      public int compare(Object lhs, Object rhs) {
          return ((LiveChanel)lhs).getKeyIndex() - ((LiveChanel)rhs).getKeyIndex();
      }

      final ChannelAdapter adapter;

      private ChannelAdapter$IndexComparator(ChannelAdapter adapter) {
          this.adapter = adapter;
      }

  }
