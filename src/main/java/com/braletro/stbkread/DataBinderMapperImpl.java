/*
 * Turns a layout resource id and an inflated root view into its generated binding object, for the
 * four layouts that use data binding. A layout id is first narrowed to a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag must equal that layout's expected string
 * before the matching BindingImpl is built. getLayoutId runs the reverse path, from a tag string
 * back to the resource id, and convertBrIdToString names binding variable ids. All lookup tables
 * are filled in static initializers, so they are complete before any call reads them.
 */
package com.braletro.stbkread;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.braletro.stbkread.databinding.ActivityVideoBindingImpl;
import com.braletro.stbkread.databinding.FragmentIndex1BindingImpl;
import com.braletro.stbkread.databinding.FragmentIndexBindingImpl;
import com.braletro.stbkread.databinding.FragmentRecordBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps the app's four binding layouts to their binding classes by the root tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 1;

  private static final int LAYOUT_FRAGMENTINDEX = 2;

  private static final int LAYOUT_FRAGMENTINDEX1 = 3;

  private static final int LAYOUT_FRAGMENTRECORD = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braletro.stbkread.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braletro.stbkread.R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braletro.stbkread.R.layout.fragment_index1, LAYOUT_FRAGMENTINDEX1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braletro.stbkread.R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table yields 0, which skips the block and returns null; for example
    // fragment_record gives 4, while an unrelated layout gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as an error, not as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEO: {
          // The tag must match exactly; any other value raises IllegalArgumentException naming the
          // tag received.
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX1: {
          if ("layout/fragment_index1_0".equals(tag)) {
            return new FragmentIndex1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise the tag is read from the
    // first view only.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each table sits in its own holder class, so it is built on the first use of that class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_video_0", com.braletro.stbkread.R.layout.activity_video);
      sKeys.put("layout/fragment_index_0", com.braletro.stbkread.R.layout.fragment_index);
      sKeys.put("layout/fragment_index1_0", com.braletro.stbkread.R.layout.fragment_index1);
      sKeys.put("layout/fragment_record_0", com.braletro.stbkread.R.layout.fragment_record);
    }
  }
}
