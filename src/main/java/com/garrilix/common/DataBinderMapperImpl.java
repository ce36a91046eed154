package com.garrilix.common;

import com.garrilix.mvvm.binding.LayoutTagBinderMapper;

/** The com.garrilix.common module's data-binding mapper (hand-written): maps its bound layouts to its bindings in com.garrilix.common.databinding. */
public class DataBinderMapperImpl extends LayoutTagBinderMapper {
  public DataBinderMapperImpl() {
    super("com.garrilix.common");
  }
}
