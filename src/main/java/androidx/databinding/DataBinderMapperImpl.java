package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, written by hand in place of the generated one.
 * It merges the module mappers: the app module's ({@code com.garrilix.walk}, which collects the
 * modules it depends on) after the first-commit module mappers with their explicit layout tables,
 * so that those win for a layout that two modules bind.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addModuleMapper("com.garrilix.aismjl");
    addModuleMapper("com.garrilix.tool.scan");
    addMapper(new com.garrilix.walk.DataBinderMapperImpl());
  }

  /** Adds {@code <modulePackage>.DataBinderMapperImpl} when that first-commit mapper is in the build. */
  private void addModuleMapper(String modulePackage) {
    try {
      addMapper((DataBinderMapper) Class.forName(modulePackage + ".DataBinderMapperImpl")
          .getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      // not in the build (yet): its layouts are left to the other mappers
    }
  }
}
