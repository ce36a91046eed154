package com.garrilix.walk;

import androidx.databinding.DataBinderMapper;

import com.garrilix.mvvm.binding.LayoutTagBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app module's data-binding mapper (hand-written): maps its bound layouts to its bindings in
 * com.garrilix.walk.databinding, and collects the mappers of the modules the app depends on.
 */
public class DataBinderMapperImpl extends LayoutTagBinderMapper {
  public DataBinderMapperImpl() {
    super("com.garrilix.walk");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.smzs.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
