/*
 * Data binding mapper for this module that has no bindings of its own and hands lookups to the
 * base-adapters library mapper through collectDependencies.
 */
package com.obleria.ds;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  /**
   * Returns a one-element list, sized to match, so the data binding framework also consults the
   * base-adapters library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
