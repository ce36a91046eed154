package com.garrilix.answer;

import com.garrilix.mvvm.binding.LayoutTagBinderMapper;

/** The com.garrilix.answer module's data-binding mapper (hand-written): maps its bound layouts to its bindings in com.garrilix.answer.databinding. */
public class DataBinderMapperImpl extends LayoutTagBinderMapper {
  public DataBinderMapperImpl() {
    super("com.garrilix.answer");
  }
}
