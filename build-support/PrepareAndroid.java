// Prepares Android resources and AAR classes for a plain-Maven build (no Android SDK, no Gradle).
// Run by exec-maven-plugin in generate-sources as: java build-support/PrepareAndroid.java key=value...
//  1. unzips every AAR that maven-dependency-plugin copied (aars=, testAars=) into <dir>/<aar-name>/
//  2. puts the AARs' classes.jar (and libs/*.jar) contents into target/classes resp. target/test-classes
//  3. runs aapt (v1) on src/main/res plus every AAR's res/, with --extra-packages for every AAR package,
//     giving R.java for the app and each library, and the binary resource table resources.ap_
//  4. writes com/android/tools/test_config.properties so Robolectric uses resources.ap_ (binary resources)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
  public static void main(String[] args) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String arg : args) { int i = arg.indexOf('='); a.put(arg.substring(0, i), arg.substring(i + 1)); }
    Path aars = Path.of(a.get("aars")), testAars = Path.of(a.get("testAars"));
    Path classes = Path.of(a.get("classes")), testClasses = Path.of(a.get("testClasses"));
    Path manifest = Path.of(a.get("manifest")), res = Path.of(a.get("res")), assets = Path.of(a.get("assets"));
    Path gen = Path.of(a.get("gen")), apk = Path.of(a.get("apk"));
    String aapt = a.getOrDefault("aapt", "aapt"), framework = a.get("framework"), pkg = a.get("package");

    List<Path> mainDirs = unzipAars(aars), testDirs = unzipAars(testAars);
    for (Path d : mainDirs) extractClasses(d, classes);
    for (Path d : testDirs) extractClasses(d, testClasses);

    // aapt writes R.java to a scratch folder; only files whose content changed are copied to `gen`, so an
    // unchanged build leaves R.java untouched and maven-compiler-plugin does not recompile (with material,
    // 41 R.java files of 2 MB each take javac ~12 s)
    Path genTmp = gen.resolveSibling(gen.getFileName() + "-aapt");
    deleteTree(genTmp);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", genTmp.toString(), "-F", apk.toString(),
        "-S", res.toString()));
    Set<String> packages = new LinkedHashSet<>();
    for (Path d : mainDirs) {
      if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
      Path m = d.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        if (mm.find() && !mm.group(1).equals(pkg)) packages.add(mm.group(1));
      }
    }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Files.createDirectories(gen);
    Files.createDirectories(genTmp);
    Files.createDirectories(apk.getParent());
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) {
      System.err.println("[PrepareAndroid] failed: " + String.join(" ", cmd));
      System.exit(1);
    }
    syncTree(genTmp, gen);

    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, String.join("\n",
        // the only keys Robolectric 4.18.1's DefaultManifestFactory reads
        "android_merged_manifest=" + manifest.toAbsolutePath(),
        "android_resource_apk=" + apk.toAbsolutePath(),
        "android_custom_package=" + pkg, ""));
  }

  // <dir>/x.aar -> <dir>/x/{classes.jar,libs,res,AndroidManifest.xml,...}; skipped when already done
  static List<Path> unzipAars(Path dir) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(dir)) return out;
    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(dir)) {
      aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString();
      Path target = dir.resolve(name.substring(0, name.length() - 4));
      out.add(target);
      Path stamp = target.resolve(".unzipped");
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      unzip(aar, target, e -> true);
      fixValuesForAapt1(target.resolve("res"));
      Files.writeString(stamp, "");
    }
    return out;
  }

  // Rewrites of AAR resources that aapt2 (which made them) accepts and aapt v1 does not:
  //  values: <id name="x"/>                        -> <item type="id" name="x"/>  ("Found tag id where item is expected")
  //  values: <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>
  //          (constraintlayout 2.x: 'Attribute "android:alpha" has already been defined')
  //  values: <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
  //          (material 1.6: 'Fraction types not allowed (at 'm3_fab_corner_size' with value '30%')')
  //  other XML (layout, xml, ...): "@id/x" -> "@+id/x"  (material: forward references to ids declared later in
  //          the same layout: 'No resource found that matches the given name (at 'checkedButton' with value '@id/...')')
  //  folders for API levels above the framework-res.apk we link against (Debian's is API 29), e.g. material 1.6's
  //          values-v31/color-v31 ('No resource found ... '@android:color/system_neutral1_1000''): deleted
  static final int FRAMEWORK_API = 29;

  static void fixValuesForAapt1(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> tooNew;
    try (Stream<Path> s = Files.list(res)) {
      tooNew = s.filter(d -> {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        return m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API;
      }).collect(Collectors.toList());
    }
    for (Path d : tooNew) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).collect(Collectors.toList());
    }
    // aapt2 macros (material >= 1.7): <macro name="m">?attr/colorError</macro> in values, used as "@macro/m" in any
    // XML of the same AAR ('Found tag macro where item is expected'): removed and inlined (they are compile-time only)
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String x = Files.readString(f);
      Matcher m = macro.matcher(x);
      boolean found = false;
      while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
      if (found) Files.writeString(f, m.replaceAll(""));
    }
    for (Path f : files) {
      String x = Files.readString(f);
      if (!x.contains("@macro/")) continue;
      for (int depth = 0; depth < 10 && x.contains("@macro/"); depth++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IOException("unknown macro " + m.group() + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        x = sb.toString();
      }
      Files.writeString(f, x);
    }
    for (Path f : files) {
      String x = Files.readString(f);
      String y;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
            .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
            .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
            .replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        y = x.replace("\"@id/", "\"@+id/");
      }
      if (!x.equals(y)) Files.writeString(f, y);
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  // make `to` equal to `from`, touching only files that differ
  static void syncTree(Path from, Path to) throws IOException {
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = from.relativize(f), t = to.resolve(rel);
        keep.add(rel);
        if (Files.exists(t) && Files.mismatch(f, t) == -1) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    try (Stream<Path> s = Files.walk(to)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
        if (!keep.contains(to.relativize(f))) Files.delete(f);
    }
    deleteTree(from);
  }

  static void extractClasses(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) {
        s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) unzip(jar, dest, e -> !e.startsWith("META-INF/"));
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path f = dest.resolve(e.getName()).normalize();
        if (!f.startsWith(dest.normalize())) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
