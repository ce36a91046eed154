// Resource step of the Maven build (no Android SDK, no Gradle).
// Run with the JDK's single-file launcher:  java tools/AndroidResources.java key=value ...
//
// 0. unpacks every .aar under aarFiles= (copied there by maven-dependency-plugin:copy-dependencies) into
//    aars=/<name>/ and the classes of its classes.jar and libs/*.jar into classes= (target/classes), so they
//    are on Maven's compile and test class paths; .aar files under testAarFiles= go to testClasses= only;
// 1. copies each AAR's res/ into work=/res/<aar>, dropping what the API-29 framework-res.apk cannot link:
//    resource folders qualified -vNN with NN > maxResSdk, android: attributes that the framework does not
//    declare public (for example android:lStar), and <macro> elements (inlined where they are used);
// 2. compiles each with aapt2 (cached per AAR), compiles the app's res/, links everything against
//    framework= into work=/resources.ap_ and writes R.java for the manifest package and extraPackages=;
// 3. writes one R.java per AAR package with just the symbols of that AAR's R.txt (values from the link);
// 4. writes testConfig= (com/android/tools/test_config.properties) for Robolectric;
// 5. mirrors sources= (src/main/java) into sourcesOut= (the compile root), leaving out each first-commit file that
//    notInBuild= (README.md) lists as a line "- `src/main/java/...`" (the files left out of the build, with their reason).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Turns key=value arguments into the option map opt, then main runs the steps in a fixed order:
 * source mirroring, AAR unpacking, manifest merge, per-AAR sanitize and aapt2 compile, one aapt2
 * link, library R generation and the Robolectric config. The R.txt written by the link is the
 * single source of symbol values, and writeLibraryR only picks from it the names that each AAR's
 * own R.txt lists. Three caches avoid repeat work: aar-set.txt for the whole AAR set, a stamp per
 * AAR in unpackAars, and a stamp per res folder built from signature. Deleting work= resets all
 * three, because a missing aar-set.txt wipes the unpack folders too. The static missing counter
 * and missingList are filled by writeLibraryR and read at the end of main.
 */
public class AndroidResources {
    /**
     * Filled once by main from the arguments and read only through o.
     */
    static Map<String, String> opt = new HashMap<>();

    /**
     * A blank value counts as absent, so "extraPackages=" on the command line still gives the
     * default.
     */
    static String o(String k, String def) {
        String v = opt.get(k);
        return v == null || v.isBlank() ? def : v;
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '='. Each argument needs an
            // '=', because i of -1 makes substring(0, -1) throw.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        String aapt2 = o("aapt2", "aapt2");
        Path framework = Paths.get(o("framework", "/usr/share/android-framework-res/framework-res.apk"));
        Path manifest = Paths.get(o("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = Paths.get(o("res", "src/main/res"));
        Path assets = Paths.get(o("assets", "src/main/assets"));
        Path aars = Paths.get(o("aars", "target/aar"));
        Path aarFiles = Paths.get(o("aarFiles", "target/aar-files"));
        Path testAarFiles = Paths.get(o("testAarFiles", "target/aar-test-files"));
        Path classes = Paths.get(o("classes", "target/classes"));
        Path testClasses = Paths.get(o("testClasses", "target/test-classes"));
        Path work = Paths.get(o("work", "target/android-res"));
        Path gen = Paths.get(o("gen", "target/generated-sources/android-r"));
        Path testConfig = Paths.get(o("testConfig", "target/test-classes/com/android/tools/test_config.properties"));
        int maxResSdk = Integer.parseInt(o("maxResSdk", "29"));
        String extraPackages = o("extraPackages", "");
        String minSdk = o("minSdk", "21"), targetSdk = o("targetSdk", "35");

        Files.createDirectories(work);
        mirrorSources(Paths.get(o("sources", "src/main/java")), Paths.get(o("sourcesOut", "target/build-src")),
                Paths.get(o("notInBuild", "README.md")));
        // When the set of AARs changes (a version bump without `mvn clean`), start over: their classes were
        // merged into the output folders and cannot be told apart there.
        String aarSet = listAars(aarFiles) + "|" + listAars(testAarFiles);
        Path aarSetFile = work.resolve("aar-set.txt");
        // Example: aarSet "a.aar,b.aar|t.aar". When the file is missing or holds another set, the
        // unpack folders and their stamps are deleted as well, so unpackAars unpacks every AAR
        // again into emptied class folders.
        if (!Files.exists(aarSetFile) || !Files.readString(aarSetFile).equals(aarSet)) {
            for (Path p : List.of(aars, classes, testClasses, work.resolve("test-aar"), work.resolve("compiled"), work.resolve("res")))
                deleteTree(p);
        }
        // Counts only the AARs unpacked in this run; AARs whose stamp still matches are skipped
        // and not counted.
        int unpacked = unpackAars(aarFiles, aars, classes) + unpackAars(testAarFiles, work.resolve("test-aar"), testClasses);
        // Written only after unpacking succeeds, so a failed run leaves the old set on disk, and
        // the next run sees a mismatch and starts over.
        Files.writeString(aarSetFile, aarSet);
        String manifestText = Files.readString(manifest);
        // The uses-sdk element is inserted right after the opening manifest tag, and only when the
        // source has none. The result goes to a copy under work=, and the source manifest is left
        // untouched.
        if (!manifestText.contains("<uses-sdk"))
            manifestText = manifestText.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + minSdk
                    + "\" android:targetSdkVersion=\"" + targetSdk + "\"/>");
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        Files.writeString(mergedManifest, manifestText);
        // From here on, the link and the test config both use the merged copy.
        manifest = mergedManifest;
        if (!Files.isRegularFile(framework))
            throw new IllegalStateException("framework-res.apk not found at " + framework + " (apt-get install android-framework-res)");
        Files.createDirectories(work.resolve("compiled"));
        // Cleared on every run, so R.java files of packages that are no longer linked do not
        // linger.
        deleteTree(gen);
        Files.createDirectories(gen);

        // Public android: attributes of the framework we link against.
        Set<String> fwAttrs = new HashSet<>();
        // Collects the names of the public attributes in the 0x0101 range of the framework dump.
        // With capture set, run returns the dump instead of printing it.
        Matcher am = Pattern.compile("resource 0x0101[0-9a-f]{4} attr/(\\w+) PUBLIC")
                .matcher(run(List.of(aapt2, "dump", "resources", framework.toString()), true));
        while (am.find()) fwAttrs.add(am.group(1));
        // A much smaller set means the dump format did not match the pattern. Carrying on would
        // let sanitize strip nearly every android: attribute.
        if (fwAttrs.size() < 1000) throw new IllegalStateException("could not read framework attrs");

        // 1+2: sanitize and compile each AAR's res/ (cached; the stamp holds the res folder's file count and size).
        List<Path> aarDirs;
        Files.createDirectories(aars);
        try (Stream<Path> s = Files.list(aars)) {
            aarDirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        // aapt2 gives -R inputs overlay semantics, where a later file overrides an earlier one.
        // --auto-add-overlay lets an overlay add resources that no earlier input defines.
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", work.resolve("resources.ap_").toString(),
                "-I", framework.toString(), "--manifest", manifest.toString(), "--java", gen.toString(),
                "--output-text-symbols", work.resolve("R.txt").toString(), "--auto-add-overlay"));
        if (!extraPackages.isBlank()) link.addAll(List.of("--extra-packages", extraPackages));
        if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        for (Path aar : aarDirs) {
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res)) continue;
            String name = aar.getFileName().toString();
            Path flat = work.resolve("compiled/" + name + ".zip");
            Path stamp = work.resolve("compiled/" + name + ".stamp");
            // maxResSdk is part of the signature, so changing it recompiles every AAR even when
            // its res/ is unchanged.
            String sig = signature(res) + "|" + maxResSdk;
            // Example: 120 files of 450000 bytes in total with maxResSdk 29 give "120:450000|29".
            // The AAR is recompiled unless the zip exists and the stamp holds exactly that text.
            if (!Files.exists(flat) || !Files.exists(stamp) || !Files.readString(stamp).equals(sig)) {
                Path clean = work.resolve("res/" + name);
                deleteTree(clean);
                sanitize(res, clean, maxResSdk, fwAttrs);
                // The old zip is removed first, and the stamp is written only after a successful
                // compile, so a failed compile leaves no zip and forces a retry on the next run.
                Files.deleteIfExists(flat);
                run(List.of(aapt2, "compile", "--dir", clean.toString(), "-o", flat.toString()), false);
                Files.writeString(stamp, sig);
            }
            link.addAll(List.of("-R", flat.toString()));
        }
        // The app's resources are always recompiled; only AAR output is cached.
        Path appFlat = work.resolve("compiled/_app.zip");
        Files.deleteIfExists(appFlat);
        run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString()), false);
        // Added after every AAR, so under overlay order the app's resources override same-named
        // library resources.
        link.addAll(List.of("-R", appFlat.toString()));
        run(link, false);

        // 3: R classes of the AARs, with only the symbols each AAR declares.
        Map<String, String> values = new HashMap<>();     // "type name" -> value text
        // A line such as "int string app_name 0x7f0e001b" gives the key "string app_name" and the
        // value "0x7f0e001b". The limit of 4 keeps the braced list of an int[] styleable as one
        // value.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        String appPackage = attr(Files.readString(manifest), "package");
        // Seeded with the packages whose R.java the link already wrote. Because add returns false
        // for a package already present, each library package is written once, by the first AAR in
        // sorted order that declares it.
        Set<String> done = new HashSet<>(Arrays.asList(extraPackages.split(":")));
        done.add(appPackage);
        int written = 0;
        for (Path aar : aarDirs) {
            Path rtxt = aar.resolve("R.txt"), man = aar.resolve("AndroidManifest.xml");
            // Skips AARs without an R.txt or manifest, or with an empty R.txt; these get no R
            // class of their own.
            if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(man) || Files.size(rtxt) == 0) continue;
            String pkg = attr(Files.readString(man), "package");
            if (pkg == null || !done.add(pkg)) continue;
            writeLibraryR(pkg, Files.readAllLines(rtxt), values, gen);
            written++;
        }

        // Holds the entries that writeLibraryR set to 0 or an empty array, one "package type name"
        // per line.
        Files.write(work.resolve("missing-symbols.txt"), missingList);

        // 4: Robolectric's build-system hook.
        Files.createDirectories(testConfig.getParent());
        // Paths go through esc because the file is read as Java properties.
        Files.writeString(testConfig,
                "android_merged_manifest=" + esc(manifest.toAbsolutePath()) + "\n"
                        + "android_resource_apk=" + esc(work.resolve("resources.ap_").toAbsolutePath()) + "\n"
                        + (Files.isDirectory(assets) ? "android_merged_assets=" + esc(assets.toAbsolutePath()) + "\n" : "")
                        + "android_custom_package=" + appPackage + "\n");
        System.out.println("[android-res] unpacked " + unpacked + " new AARs; linked " + aarDirs.size() + " AARs; R for " + appPackage
                + (extraPackages.isBlank() ? "" : ":" + extraPackages) + " and " + written + " library packages ("
                + missing[0] + " library symbols not in the linked table, set to 0, listed in missing-symbols.txt)");
    }

    /**
     * Entries listed in listFile are taken from lines "- `<src>/<relative path>`", so the relative
     * path must match src.relativize output. Example: src "src/main/java" and the line "-
     * `src/main/java/a/B.java`" skip "a/B.java". Files are copied only when their bytes differ,
     * which keeps the modification time of unchanged files. Afterwards every file in out that was
     * not produced in this pass is deleted, including files that are newly listed as skipped.
     * Empty folders stay.
     */
    static void mirrorSources(Path src, Path out, Path listFile) throws IOException {
        Set<String> skip = new HashSet<>();
        if (Files.isRegularFile(listFile)) {
            Matcher m = Pattern.compile("(?m)^- `" + Pattern.quote(src.toString()) + "/([^`]+)`").matcher(Files.readString(listFile));
            while (m.find()) skip.add(m.group(1));
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString();
                if (skip.contains(rel)) continue;
                Path to = out.resolve(rel);
                wanted.add(to);
                if (Files.exists(to) && Arrays.equals(Files.readAllBytes(to), Files.readAllBytes(f))) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (Files.isDirectory(out))
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.contains(f)) Files.delete(f);
            }
        System.out.println("[android-res] sources: " + wanted.size() + " files in the build, " + skip.size() + " listed as not in it");
    }

    /**
     * Sorted names of the .aar files in dir, joined by commas, or "" when the folder is missing.
     * main compares this text to detect a change in the AAR set.
     */
    static String listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return "";
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted()
                    .collect(Collectors.joining(","));
        }
    }

    /** Unpacks each .aar (once; a stamp records its size) and copies its jars' classes into classesDir. */
    static int unpackAars(Path from, Path to, Path classesDir) throws IOException {
        if (!Files.isDirectory(from)) return 0;
        List<Path> aarList;
        try (Stream<Path> s = Files.list(from)) {
            aarList = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        int n = 0;
        for (Path aar : aarList) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = to.resolve(name), stamp = to.resolve(name + ".stamp");
            // The signature is the file size plus the absolute class folder, so pointing classes=
            // elsewhere makes every AAR unpack again.
            String sig = Files.size(aar) + ":" + classesDir.toAbsolutePath();   // a released version never changes
            if (Files.exists(stamp) && Files.readString(stamp).equals(sig) && Files.isDirectory(dir)) continue;
            // Only the unpack folder is cleared. Classes already copied into classesDir stay, and
            // main's full wipe on a set change is what removes them.
            deleteTree(dir);
            unzip(aar, dir, null);
            Files.createDirectories(classesDir);
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            // Every jar carries its own META-INF/MANIFEST.MF, so that entry is left out. Other
            // same-named entries are replaced, so libs jars, in sorted order, win over
            // classes.jar.
            for (Path jar : jars) unzip(jar, classesDir, "META-INF/MANIFEST.MF");
            Files.writeString(stamp, sig);
            n++;
        }
        return n;
    }

    /**
     * Entries that resolve outside dest after normalizing throw. skip is compared to the full
     * entry name, and null skips nothing.
     */
    static void unzip(Path zip, Path dest, String skip) throws IOException {
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(Files.newInputStream(zip))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest.normalize())) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                if (e.getName().equals(skip)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Escapes for the properties format. Backslashes are doubled first, so the backslashes added
     * for colons are not doubled again: C:\x becomes C\:\\x.
     */
    static String esc(Path p) {
        return p.toString().replace("\\", "\\\\").replace(":", "\\:");
    }

    /**
     * Returns the value of the first name="…" in the text, or null when there is none.
     */
    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Matches -vNN only when it is followed by the end of the name or a '-'. Example: "values-v31"
     * gives 31.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
    /**
     * The non-greedy body with DOTALL lets a definition span several lines and stop at its own
     * closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * A self-closing attr reference inside a declare-styleable, with an optional format before its
     * name.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"[^>]*/>");
    static final Pattern STYLE_ANDROID_ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    /**
     * Matches an android:name="…" attribute together with its leading whitespace, so removing it
     * leaves no gap.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");

    static void sanitize(Path res, Path out, int maxResSdk, Set<String> fwAttrs) throws IOException {
        // macros of this AAR (values folders only)
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        // All macros of the AAR are gathered before any file is written, so references in any
        // folder can be inlined. A later definition of the same name wins.
        for (Path f : files)
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(dir);
            // A whole folder above the limit is dropped. With maxResSdk 29, values-v31 is skipped
            // and values-v28 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > maxResSdk) continue;   // only for API > framework
            Path dst = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dst.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dst);
                continue;
            }
            String t = Files.readString(f, StandardCharsets.UTF_8);
            String orig = t;
            if (dir.startsWith("values")) {
                // Macro definitions are removed because their uses are inlined below.
                t = MACRO.matcher(t).replaceAll("");
                t = replaceUnknown(STYLEABLE_ANDROID_ATTR, t, fwAttrs);
                t = replaceUnknown(STYLE_ANDROID_ITEM, t, fwAttrs);
            } else {
                t = replaceUnknown(XML_ANDROID_ATTR, t, fwAttrs);
            }
            // Up to five passes let macros that use other macros resolve. A name with no
            // definition is left as written, and references still present after five passes stay.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(
                        macros.getOrDefault(m.group(1), m.group())));
            // Untouched files are copied as bytes and not re-encoded.
            if (t.equals(orig)) Files.copy(f, dst);
            else Files.writeString(dst, t, StandardCharsets.UTF_8);
        }
    }

    /**
     * A match whose captured name is in known is kept, and any other match is removed whole.
     * quoteReplacement stops '$' or '\' in the kept text from being read as group references.
     */
    static String replaceUnknown(Pattern p, String text, Set<String> known) {
        return p.matcher(text).replaceAll(m -> known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    }

    /**
     * A one-element array, so the counter can be incremented from a static method and read at the
     * end of main. Both the counter and the list keep growing across calls.
     */
    static final int[] missing = {0};
    static final List<String> missingList = new ArrayList<>();

    /**
     * Names come from the AAR's own R.txt and values from the app's linked table, so library code
     * sees the final ids. The TreeMap sorts the inner classes by type, which keeps the output
     * stable between runs.
     */
    static void writeLibraryR(String pkg, List<String> rtxt, Map<String, String> values, Path gen) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String line : rtxt) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than three fields carry no symbol and are skipped.
            if (p.length < 3) continue;
            boolean array = p[0].equals("int[]");
            String type = p[1], name = p[2];
            String val = values.get(type + " " + name);
            if (val == null && type.equals("styleable") && !array && name.contains("_android_"))
                val = values.get("styleable " + name.replace("_android_", "_"));   // android:lStar -> app lStar
            if (val == null) {                                                   // gone: -v31-only, or renamed
                // The array fallback text "{ }" becomes "new int[]{ }" when the line is built
                // below.
                val = array ? "{ }" : "0";                                       // in a newer dependency
                missing[0]++;
                missingList.add(pkg + " " + type + " " + name);
            }
            // The value text is used verbatim. For an array, the braced R.txt list follows "new
            // int[]".
            byType.computeIfAbsent(type, k -> new StringBuilder())
                    .append("    public static ").append(array ? "int[] " : "int ").append(name).append(" = ")
                    .append(array ? "new int[]" + val : val).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /**
     * Returns "count:bytes" over all regular files under dir. Example: 3 files of 10, 20 and 5
     * bytes give "3:35".
     */
    static String signature(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            long[] acc = {0, 0};
            s.filter(Files::isRegularFile).forEach(p -> {
                try {
                    acc[0] += Files.size(p);
                    acc[1]++;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return acc[1] + ":" + acc[0];
        }
    }

    /**
     * stderr is merged into stdout, and all output is read before waitFor, so the child cannot
     * block on a full pipe. When capture is false, lines starting with "warn:" and blank lines are
     * hidden. On a nonzero exit the message shows the first two command words, plus the output
     * when it was captured and not already printed.
     */
    static String run(List<String> cmd, boolean capture) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (!capture) {
            String shown = out.lines().filter(l -> !l.startsWith("warn:") && !l.isBlank()).collect(Collectors.joining("\n"));
            if (!shown.isEmpty()) System.out.println(shown);
        }
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)) + "\n" + (capture ? out : ""));
        return out;
    }

    /**
     * Reverse order puts children before their parents, so each folder is empty when it is
     * deleted. A missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
