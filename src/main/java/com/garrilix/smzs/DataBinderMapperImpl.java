package com.garrilix.smzs;

import com.garrilix.mvvm.binding.LayoutTagBinderMapper;

/** The com.garrilix.smzs module's data-binding mapper (hand-written): maps its bound layouts to its bindings in com.garrilix.smzs.databinding. */
public class DataBinderMapperImpl extends LayoutTagBinderMapper {
  public DataBinderMapperImpl() {
    super("com.garrilix.smzs");
  }
}
