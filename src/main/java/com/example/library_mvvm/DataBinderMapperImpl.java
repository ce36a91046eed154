package com.example.library_mvvm;

import com.garrilix.mvvm.binding.LayoutTagBinderMapper;

/** The com.example.library_mvvm module's data-binding mapper (hand-written): maps its bound layouts to its bindings in com.example.library_mvvm.databinding. */
public class DataBinderMapperImpl extends LayoutTagBinderMapper {
  public DataBinderMapperImpl() {
    super("com.example.library_mvvm");
  }
}
