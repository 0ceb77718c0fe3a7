/*
 * Turns a Maven dependency list and an app tree into the inputs an Android build and Robolectric
 * tests need, driven by key=value arguments stored in the shared opt map. main runs the steps in a
 * fixed order: it copies sources, clears workDir, then unpacks each AAR so its classes, manifest
 * and res can be collected. Library res trees are pruned and patched before they are listed as -S
 * inputs, and the merged manifest is written before aapt reads it. servicesWritten is state shared
 * by every extractClasses call in one run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build glue for a plain-Maven Android build (no Gradle, no Android SDK).
 * Run with the JDK's single-file launcher:  java tools/AndroidPrep.java key=value ...
 *
 *  1. unpacks every AAR listed in aarsMain/aarsTest (files written by dependency:build-classpath),
 *  2. puts each AAR's classes.jar (and libs/*.jar) into classesDir / testClassesDir,
 *  3. copies each AAR's res/ and rewrites the few aapt2-only constructs that aapt1 rejects,
 *  4. runs aapt1 once over app res + all library res, generating R.java for the app package and
 *     for every library package whose R.txt is non-empty, plus the resource APK (.ap_),
 *  5. writes com/android/tools/test_config.properties for Robolectric,
 *  6. copies the main sources less those named in the excluded list (files join the build as they compile).
 */
public class AndroidPrep {
  /**
   * Filled once by main; a repeated key keeps its last value. req reads required keys, while aapt,
   * assetsDir, minSdk and targetSdk are optional and read with get or getOrDefault.
   */
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Only the first '=' splits, so a value may contain '='; an argument with no '=' makes
      // substring(0, -1) throw StringIndexOutOfBoundsException.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    // Runs before workDir is touched and needs srcDir, srcOut and excluded, so a missing one stops
    // the run before any AAR is unpacked.
    copySources();
    Path work = Paths.get(req("workDir"));
    // Clearing workDir means unpacked AARs from a previous run never mix with this run's.
    deleteTree(work);
    Files.createDirectories(work);

    List<Path> mainAars = readList(Paths.get(req("aarsMain")));
    List<Path> testAars = readList(Paths.get(req("aarsTest")));

    List<Path> resDirs = new ArrayList<>();
    List<Path> libManifests = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    int n = 0;
    for (Path aar : mainAars) {
      // The counter keeps names unique and in list order even when two AARs share a file name; the
      // second AAR, core-1.0.aar, unpacks to main/002-core-1.0.
      Path dir = work.resolve(String.format("main/%03d-%s", ++n, stripExt(aar.getFileName().toString())));
      unzip(aar, dir);
      extractClasses(dir, Paths.get(req("classesDir")));
      // Only main AARs contribute manifests; test AARs are never merged.
      if (Files.isRegularFile(dir.resolve("AndroidManifest.xml"))) libManifests.add(dir.resolve("AndroidManifest.xml"));
      Path res = dir.resolve("res");
      // Pruning and patching happen in place before the directory is listed, so aapt only ever
      // sees the rewritten files.
      if (hasFiles(res)) {
        dropNewerApiDirs(res);
        patchRes(res);
        resDirs.add(res);
      }
      Path rtxt = dir.resolve("R.txt");
      // An absent or empty R.txt means no R class for that library. The LinkedHashSet drops
      // duplicate packages and keeps AAR order for --extra-packages.
      if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
        libPackages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
      }
    }
    n = 0;
    for (Path aar : testAars) {
      Path dir = work.resolve(String.format("test/%03d-%s", ++n, stripExt(aar.getFileName().toString())));
      unzip(aar, dir);
      extractClasses(dir, Paths.get(req("testClassesDir")));
    }

    Path appManifest = Paths.get(req("manifest")).toAbsolutePath();
    String appPackage = manifestPackage(appManifest);
    Path manifest = work.resolve("AndroidManifest.xml").toAbsolutePath();
    mergeManifests(appManifest, libManifests, appPackage, manifest);
    // The app package already gets its R class from the manifest, so it is removed from the extra
    // list.
    libPackages.remove(appPackage);
    Path genDir = Paths.get(req("genDir"));
    deleteTree(genDir);
    Files.createDirectories(genDir);
    Path apk = Paths.get(req("resourceApk")).toAbsolutePath();
    Files.createDirectories(apk.getParent());

    // -M is the merged manifest, -I the framework, -J the R.java output root and -F the resource
    // APK; -m creates package directories under -J.
    List<String> cmd = new ArrayList<>(List.of(
        opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(),
        "-I", req("framework"),
        "-J", genDir.toString(),
        "-F", apk.toString()));
    String minSdk = opt.get("minSdk");
    if (minSdk != null) cmd.addAll(List.of("--min-sdk-version", minSdk));
    String targetSdk = opt.get("targetSdk");
    if (targetSdk != null) cmd.addAll(List.of("--target-sdk-version", targetSdk));
    // app resources first: with several -S, aapt1 gives the leftmost directory priority
    Path appRes = Paths.get(req("resDir"));
    // The app res is copied to a staging tree so stageNavigation and patchRes never change the
    // source files.
    if (Files.isDirectory(appRes)) {
      Path staged = work.resolve("app-res");
      copyTree(appRes, staged);
      stageNavigation(staged);
      patchRes(staged);
      cmd.addAll(List.of("-S", staged.toString()));
    }
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    Path assets = Paths.get(opt.getOrDefault("assetsDir", "src/main/assets"));
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // Packages are joined with ':', so two libraries give a value like a.b:c.d.
    if (!libPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", libPackages)));
    // Written before aapt starts, so the command is on disk even when aapt fails.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[android-prep] " + mainAars.size() + " main AARs, " + testAars.size()
        + " test AARs, " + resDirs.size() + " library res dirs, R for " + appPackage + " + "
        + libPackages.size() + " library packages");
    // inheritIO sends aapt's output to this console; waitFor blocks until it exits.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

    Path cfg = Paths.get(req("testConfig"));
    Files.createDirectories(cfg.getParent());
    // the three keys Robolectric 4.18.1's DefaultManifestFactory reads (no timestamp: reproducible)
    Files.writeString(cfg,
        "android_merged_manifest=" + escape(manifest.toString()) + "\n"
            + "android_resource_apk=" + escape(apk.toString()) + "\n"
            + "android_custom_package=" + appPackage + "\n");
  }

  /** srcDir into srcOut, less the files (relative to srcDir) named in the excluded list. */
  static void copySources() throws IOException {
    // Excluded entries are trimmed, and blank or '#' lines are skipped; paths compare with '/' on
    // every platform, e.g. com/x/Foo.java.
    Path src = Paths.get(req("srcDir")), out = Paths.get(req("srcOut"));
    Set<String> excluded = new HashSet<>();
    for (String l : Files.readAllLines(Paths.get(req("excluded")))) {
      if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
    }
    // srcOut is emptied first, so Files.copy without REPLACE_EXISTING does not meet old files.
    deleteTree(out);
    int n = 0;
    try (var s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        if (excluded.contains(rel)) continue;
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(p, t);
        n++;
      }
    }
    System.out.println("[android-prep] " + n + " source files, " + excluded.size() + " left out");
  }

  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * A deliberately small manifest merger: library <uses-permission> and <application> children
   * (activity, service, receiver, provider, meta-data, ...) are added to the app manifest unless the
   * app already declares the same android:name (then only missing <meta-data> children are added,
   * e.g. Firebase's ComponentDiscoveryService registrars); the app's tools:node="remove" wins;
   * ${applicationId} becomes the app package; tools:* attributes are dropped.
   */
  static void mergeManifests(Path appManifest, List<Path> libs, String appPackage, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required for the getAttributeNS and setAttributeNS calls below to see
    // android: and tools: attributes.
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    Element appRoot = app.getDocumentElement();
    Element appApplication = firstChild(appRoot, "application");
    // An application element is created if absent, because permissions are inserted before it and
    // components are appended to it.
    if (appApplication == null) {
      appApplication = app.createElement("application");
      appRoot.appendChild(appApplication);
    }
    for (Path lib : libs) {
      Element libRoot = f.newDocumentBuilder().parse(lib.toFile()).getDocumentElement();
      String libPackage = libRoot.getAttribute("package");
      for (Element e : children(libRoot)) {
        // A permission is added only if the app has none with the same name; it is inserted before
        // <application>.
        if (e.getTagName().equals("uses-permission") && findByName(appRoot, e.getTagName(), name(e, libPackage)) == null) {
          appRoot.insertBefore(app.importNode(e, true), appApplication);
        }
      }
      Element libApplication = firstChild(libRoot, "application");
      if (libApplication == null) continue;
      for (Element e : children(libApplication)) {
        String n = name(e, libPackage);
        // Children without android:name, such as some tags with no name, are skipped entirely.
        if (n == null) continue;
        Element existing = findByName(appApplication, e.getTagName(), n);
        if (existing == null) {
          Element copy = (Element) app.importNode(e, true);
          // The name is stored expanded, so '.Svc' from library a.b becomes a.b.Svc and does not
          // resolve against the app package.
          copy.setAttributeNS(ANDROID_NS, "android:name", n);
          appApplication.appendChild(copy);
        } else if (!"remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) {
          for (Element c : children(e)) {
            if (c.getTagName().equals("meta-data") && findByName(existing, "meta-data", name(c, libPackage)) == null) {
              existing.appendChild(app.importNode(c, true));
            }
          }
        }
      }
    }
    // drop what app/library manifests asked to remove, then tools:* attributes; fill ${applicationId}
    for (Element e : descendants(appRoot)) {
      if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) e.getParentNode().removeChild(e);
    }
    for (Element e : descendants(appRoot)) {
      NamedNodeMap attrs = e.getAttributes();
      // The loop runs backwards because removing an attribute shifts the indices of the ones after
      // it in the NamedNodeMap.
      for (int i = attrs.getLength() - 1; i >= 0; i--) {
        Attr a = (Attr) attrs.item(i);
        if (TOOLS_NS.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
        else if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPackage));
      }
    }
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(app), new StreamResult(out.toFile()));
  }

  /**
   * Returns null for an empty or missing android:name; a leading dot is prefixed with pkg, so
   * '.Svc' with a.b gives a.b.Svc.
   */
  static String name(Element e, String pkg) {
    String n = e.getAttributeNS(ANDROID_NS, "name");
    if (n.isEmpty()) return null;
    return n.startsWith(".") ? pkg + n : n;
  }

  /**
   * Direct element children only, in document order; text and comment nodes are skipped.
   */
  static List<Element> children(Element parent) {
    List<Element> out = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) out.add((Element) n);
    }
    return out;
  }

  static List<Element> descendants(Element root) {
    List<Element> out = new ArrayList<>();
    // The '*' query lists every element below root in document order, root itself excluded.
    NodeList all = root.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) out.add((Element) all.item(i));
    return out;
  }

  static Element firstChild(Element parent, String tag) {
    for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
    return null;
  }

  /**
   * A null name never matches, and the stored attribute is compared as written, with no dot
   * expansion.
   */
  static Element findByName(Element parent, String tag, String name) {
    for (Element e : children(parent)) {
      if (e.getTagName().equals(tag) && name != null && name.equals(e.getAttributeNS(ANDROID_NS, "name"))) return e;
    }
    return null;
  }

  static String escape(String path) {
    // Backslashes are doubled first so the backslashes added for ':' are not doubled again; C:\w
    // becomes C\:\\w, which Properties loads back as C:\w.
    return path.replace("\\", "\\\\").replace(":", "\\:");
  }

  static String req(String k) {
    String v = opt.get(k);
    // The message names the missing key so the build line can be corrected.
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    // A missing list file yields no AARs rather than an error.
    if (!Files.isRegularFile(f)) return out;
    // Entries are split on the platform path separator (':' on Unix, ';' on Windows), and blank
    // ones are dropped.
    for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator))) {
      if (!s.isBlank()) out.add(Paths.get(s.trim()));
    }
    return out;
  }

  static String stripExt(String s) {
    int i = s.lastIndexOf('.');
    // 'core-1.0.aar' gives 'core-1.0'; a name with no dot, or only a leading dot like '.x', is
    // returned unchanged.
    return i > 0 ? s.substring(0, i) : s;
  }

  static boolean hasFiles(Path dir) throws IOException {
    // False for a missing directory and for one that holds only empty subdirectories.
    if (!Files.isDirectory(dir)) return false;
    try (var s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        // Entries that normalize outside dest, such as '../x', abort the unpack with an
        // IOException.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * Static, so it spans every extractClasses call in one run, for main and test class directories
   * alike.
   */
  static final Set<Path> servicesWritten = new HashSet<>();

  /** classes.jar and libs/*.jar of an unpacked AAR into a class directory; META-INF/services files are merged. */
  static void extractClasses(Path aarDir, Path classesDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    // classes.jar comes first, then libs jars in sorted order; a later jar overwrites an earlier
    // entry of the same name, except services files.
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (var s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) {
      try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          String name = e.getName();
          // Each jar's MANIFEST.MF is skipped so one jar's manifest never lands in the class
          // directory.
          if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF")) continue;
          Path out = classesDir.resolve(name).normalize();
          if (!out.startsWith(classesDir)) throw new IOException("bad jar entry " + name);
          Files.createDirectories(out.getParent());
          // a services file written earlier in this run is appended to; one left by a previous build is replaced
          if (name.startsWith("META-INF/services/") && !servicesWritten.add(out)) {
            byte[] prev = Files.readAllBytes(out);
            // A missing final newline is added so that the appended provider names start on their
            // own line.
            if (prev.length > 0 && prev[prev.length - 1] != '\n') Files.write(out, new byte[] {'\n'}, StandardOpenOption.APPEND);
            Files.write(out, in.readAllBytes(), StandardOpenOption.APPEND);
          } else {
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Only a double-quoted package attribute on the manifest tag is found; single quotes or a
    // missing attribute throw IOException.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package attribute in " + manifest);
    return m.group(1);
  }

  // aapt2-only constructs found in AARs, rewritten for aapt1:
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]*\"\\s*)(/>|>\\s*</id>)");
  /**
   * Matches an attr tag whose name starts with android:, capturing its attributes without the
   * closing '/>' or '>'.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr(\\s[^>]*?\\bname=\"android:[^\"]*\"[^>]*?)/?>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern ID_REF = Pattern.compile("\"@id/");

  static void patchRes(Path res) throws IOException {
    List<Path> xmls;
    try (var s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).toList();
    }
    for (Path x : xmls) {
      String src = Files.readString(x, StandardCharsets.UTF_8);
      String out;
      // The parent folder name decides the rewrite, so values-v21 and values-night get the values
      // rules too.
      if (x.getParent().getFileName().toString().startsWith("values")) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        out = ID_TAG.matcher(src).replaceAll("<item type=\"id\"$1/>");
        // <attr name="android:alpha" format="float"/> inside a declare-styleable: aapt1 treats the
        // format as a redefinition of the framework attribute ("has already been defined")
        out = replaceAll(ANDROID_ATTR_WITH_FORMAT, out, m -> {
          String whole = m.group();
          // <attr name="android:alpha" format="float"/> becomes <attr name="android:alpha"/>; a
          // tag with no format is returned as found.
          return FORMAT.matcher(whole).find() ? FORMAT.matcher(whole).replaceAll("") : whole;
        });
      } else {
        // forward references to ids declared later in the same layout: aapt1 wants @+id
        out = ID_REF.matcher(src).replaceAll("\"@+id/");
      }
      // A file is rewritten only when a rule changed it, so unchanged files keep their timestamps.
      if (!out.equals(src)) Files.writeString(x, out, StandardCharsets.UTF_8);
    }
  }

  /** Library res folders for API levels above the framework's 29 (values-v31 ...) name attributes aapt cannot link. */
  static void dropNewerApiDirs(Path res) throws IOException {
    try (var s = Files.list(res)) {
      for (Path d : s.toList()) {
        // The first -v<digits> qualifier decides: values-v31 is deleted, while values-v29 and
        // drawable-v24 stay.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
      }
    }
  }

  interface Repl { String apply(Matcher m); }

  static String replaceAll(Pattern p, String s, Repl r) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * aapt1 has no "navigation" resource type directory ("invalid resource directory name").
   * res/navigation[-q]/g.xml becomes res/xml[-q]/g.xml plus an alias
   * <item type="navigation" name="g">@xml/g</item> in res/values[-q]/, so R.navigation.g and
   * @navigation/g still exist and resolve to the same XML at run time.
   */
  static void stageNavigation(Path res) throws IOException {
    List<Path> navDirs;
    try (var s = Files.list(res)) {
      // Matches navigation and qualified forms; navigation-land gives qual '-land', so files move
      // to xml-land and aliases go to values-land.
      navDirs = s.filter(p -> Files.isDirectory(p) && p.getFileName().toString().matches("navigation(-.*)?")).toList();
    }
    for (Path nav : navDirs) {
      String qual = nav.getFileName().toString().substring("navigation".length());
      Path xmlDir = res.resolve("xml" + qual);
      Files.createDirectories(xmlDir);
      StringBuilder aliases = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      List<Path> files;
      try (var s = Files.list(nav)) {
        files = s.filter(p -> p.toString().endsWith(".xml")).sorted().toList();
      }
      for (Path f : files) {
        String name = stripExt(f.getFileName().toString());
        Path target = xmlDir.resolve(f.getFileName());
        // A graph whose name already exists in the xml folder stops the build instead of
        // overwriting it.
        if (Files.exists(target)) throw new IOException("navigation graph " + f + " collides with " + target);
        Files.move(f, target);
        aliases.append("    <item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
      }
      aliases.append("</resources>\n");
      Path valuesDir = res.resolve("values" + qual);
      Files.createDirectories(valuesDir);
      Files.writeString(valuesDir.resolve("generated_navigation_aliases.xml"), aliases);
      // Removes the now-emptied folder and any non-XML files left in it.
      deleteTree(nav);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path p : s.toList()) {
        // Files.walk lists a directory before its contents, so each parent is created before files
        // are copied into it.
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is empty when its turn
      // comes; a missing path returns at once.
      s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }
}
