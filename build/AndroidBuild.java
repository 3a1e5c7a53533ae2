/*
 * Turns AAR dependencies and src/main/res into the compiled resources, R classes and generated
 * sources that a plain Java build and its tests need. main runs the steps in a fixed order, and
 * each step passes its results to the next only through files under target and the static paths
 * below. The id scheme works as a round trip. The pins are written with resource types 0x01 and
 * 0x02 exchanged, aapt compiles them, and then the compiled tables, binary XML and R.txt are
 * rewritten to exchange the two types back. checkPins then confirms that every app resource ended
 * with R.java's number.
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin before compile): unpacks the AARs, compiles the
 * resources with Debian's aapt1 so that every app resource gets the id the app's R.java names, writes the library
 * R classes and Robolectric's test_config.properties, and generates the missing view-binding classes.
 * Arguments: the file that maven-dependency-plugin wrote with the AAR paths; optionally --sources-only.
 */
public class AndroidBuild {
    /**
     * T and RES are made absolute against the working directory when the class loads, so the tool
     * has to start in the project root. The other relative paths below resolve against that same
     * directory.
     */
    static final Path T = Path.of("target").toAbsolutePath(), RES = Path.of("src/main/res").toAbsolutePath();
    /**
     * PINS is a generated resource directory that aapt gets as its first -S directory. APK is
     * aapt's output: swapTypesInApk rewrites it in place and the test config names it.
     */
    static final Path AARS = T.resolve("aar"), PINS = T.resolve("aapt/pins"), APK = T.resolve("aapt/resources.ap_");
    /**
     * SYMBOLS is the R.txt that aapt writes, and it is read only after the type swap. APP_R is the
     * R.java whose ids every pin and every binding field is taken from.
     */
    static final Path SYMBOLS = T.resolve("aapt/symbols/R.txt"), APP_R = Path.of("src/main/java/ir/quavirex/app/R.java");
    /**
     * A binding class already present in this directory is kept, and none is generated for its
     * layout.
     */
    static final Path BINDINGS = Path.of("src/main/java/ir/quavirex/app/databinding");
    /**
     * Passed to aapt with -I, this supplies the android: resources and attrs that the app and
     * library resources refer to.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** aapt1 needs attr at type 0x01, where R.java has anim: anim sits in this free slot while aapt runs. */
    static final int ANIM = 0x01, SLOT = 0x02;

    public static void main(String[] args) throws Exception {
        // A list file that is empty after trimming gives no libraries. Every listed AAR still gets
        // its own directory under target/aar.
        List<Path> libs = unpackAars(Files.readString(Path.of(args[0])).trim());
        generateBindings();
        if (args.length > 1 && args[1].equals("--sources-only")) { // for compile checks: no aapt, R.txt's own values
            // An empty symbol map makes writeLibraryR use the value from each R.txt line for every
            // field.
            writeLibraryR(libs, Map.of());
            return;
        }
        // The pins have to be on disk before runAapt, because PINS is one of aapt's resource
        // directories. The returned map holds R.java's own ids for the later check.
        Map<String, Integer> pins = writePins();
        runAapt(libs);
        swapTypesInApk();
        // The symbols are read only after the swap, so R.txt and the pins use the same numbering
        // when checkPins compares them.
        Map<String, String> symbols = readSymbols();
        checkPins(pins, symbols);
        writeLibraryR(libs, symbols);
        writeTestConfig();
    }

    // ---- AARs ----

    /** Unpacks each AAR once: classes.jar and libs/*.jar into target/classes, res/, R.txt and the manifest beside. */
    static List<Path> unpackAars(String aarList) throws IOException {
        List<Path> libs = new ArrayList<>();
        // The list is split on the platform path separator; for example, "x/a.aar:y/b.aar" on Unix
        // gives two AARs.
        List<String> aars = aarList.isEmpty() ? List.of() : List.of(aarList.split(File.pathSeparator));
        Map<String, String> scanned = null; // macros and attr formats of all AARs
        for (String aar : aars) {
            // The directory name is the file name with ".aar" removed, so x/core.aar unpacks into
            // target/aar/core. Two AARs with the same file name share one directory.
            Path dir = AARS.resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
            libs.add(dir);
            // .done is written last, so an AAR whose unpacking stopped part way is unpacked again
            // on the next run, and a finished one is skipped.
            if (Files.exists(dir.resolve(".done"))) continue;
            // The scan reads every AAR in the list, because one library's values can use macros
            // and attrs that another library defines. It runs at most once, and not at all when
            // every AAR is already done.
            if (scanned == null) scanned = scanValues(aars);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jar contents go straight into target/classes, shared by all AARs, and a
                    // later file replaces an earlier one with the same path.
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        unzip(zip.getInputStream(e), T.resolve("classes"));
                    } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        copy(zip.getInputStream(e), dir.resolve(n));
                    } else if (n.startsWith("res/") && !n.matches("res/[^/]*-v([3-9]\\d|\\d{3})(-[^/]*)?/.*")) {
                        if (n.endsWith(".xml")) {
                            String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                            // Values files get the full rewrite; other XML such as layouts and
                            // drawables only gets its macros expanded. Non-XML files are copied
                            // unchanged.
                            write(dir.resolve(n), n.startsWith("res/values") ? fixValues(xml, scanned) : expandMacros(xml, scanned));
                        } else {
                            copy(zip.getInputStream(e), dir.resolve(n));
                        }
                    }
                }
            }
            // This runs after every res file of the AAR is written, so the ids of all its
            // rewritten XML are declared.
            declareIds(dir.resolve("res"), dir.resolve("res/values/aapt1_ids.xml"));
            write(dir.resolve(".done"), "");
        }
        return libs;
    }

    /**
     * Copies each file of a nested jar under `to` by its entry path. module-info.class is skipped,
     * since every modular jar would put one at the same path.
     */
    static void unzip(InputStream in, Path to) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (!e.isDirectory() && !e.getName().endsWith("module-info.class")) copy(zin, to.resolve(e.getName()));
        }
    }

    /**
     * ATTR matches an opening attr tag up to its first '>'. FORMAT takes the whitespace in front
     * of the attribute, so removing it leaves no gap in the tag.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*>"), NAME = Pattern.compile("name=\"([^\"]+)\""),
            FORMAT = Pattern.compile("\\s*format=\"([^\"]*)\"");

    /** What the AARs' values define across libraries: {@code <macro>}s (aapt2 only), and each attr's formats. */
    static Map<String, String> scanValues(List<String> aars) throws IOException {
        // Macro names are stored as they stand, and attr formats are stored under "attr:" plus the
        // attr name. A later macro with the same name replaces an earlier one.
        Map<String, String> found = new HashMap<>();
        // DOTALL and the lazy .*? let a macro body span lines while ending at its own first
        // </macro>.
        Pattern p = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (String aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                    String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = p.matcher(xml);
                    while (m.find()) found.put(m.group(1), m.group(2).trim());
                    for (m = ATTR.matcher(xml); m.find(); ) {
                        Matcher n = NAME.matcher(m.group()), f = FORMAT.matcher(m.group());
                        // An attr tag without a format, which only uses the attr, adds nothing.
                        // Formats seen for the same name in several files are joined with union.
                        if (n.find() && f.find()) found.merge("attr:" + n.group(1), f.group(1), (a, b) -> union(a, b));
                    }
                }
            }
        }
        return found;
    }

    /**
     * The formats are joined as a set that keeps first-seen order: union("color|reference",
     * "reference|dimension") gives "color|reference|dimension".
     */
    static String union(String a, String b) {
        Set<String> all = new LinkedHashSet<>(List.of(a.split("\\|")));
        all.addAll(List.of(b.split("\\|")));
        return String.join("|", all);
    }

    static String expandMacros(String xml, Map<String, String> macros) {
        // Up to ten passes let a macro whose value names another macro resolve. A name with no
        // known macro is left as it is, so the loop stops after the tenth pass.
        for (int i = 0; i < 10 && xml.contains("@macro/"); i++) {
            // quoteReplacement makes any $ or \ in a macro value go in literally, not as a group
            // reference.
            xml = Pattern.compile("@macro/([\\w.]+)").matcher(xml).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        return xml;
    }

    /** Rewrites the aapt2 constructs in a library values file that aapt1 can't read. */
    static String fixValues(String xml, Map<String, String> macros) {
        // Macro definitions are removed, because scanValues has already collected their values for
        // expansion.
        xml = xml.replaceAll("(?s)<macro name=\"[^\"]+\">.*?</macro>", "");
        xml = expandMacros(xml, macros);
        // For example, <id name="a"/> and <id name="a"></id> both become <item type="id"
        // name="a"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
        // android: attrs lose their format (else "already defined"); android:lStar, which API 29 lacks, becomes an
        // app attr; an attr that libraries define with different formats gets all of them everywhere.
        xml = ATTR.matcher(xml).replaceAll(m -> {
            Matcher n = NAME.matcher(m.group());
            // A tag without a name attribute is returned unchanged.
            if (!n.find()) return Matcher.quoteReplacement(m.group());
            String name = n.group(1), tag = m.group();
            // <attr name="android:lStar" format="float"/> becomes <attr name="android_lStar"/>,
            // and writePins declares android_lStar with format float in the app's ids.xml.
            if (name.startsWith("android:")) tag = FORMAT.matcher(tag).replaceAll("").replace("android:lStar", "android_lStar");
            else if (FORMAT.matcher(tag).find()) tag = FORMAT.matcher(tag).replaceAll(" format=\"" + macros.get("attr:" + name) + "\"");
            return Matcher.quoteReplacement(tag);
        });
        // A dimen whose text ends in % becomes a fraction item: <dimen name="w">50%</dimen>
        // becomes <item type="dimen" format="fraction" name="w">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        return xml;
    }

    /** aapt1 rejects an {@code @id/x} before the {@code @+id/x} that makes it, so every {@code @+id} is declared. */
    static void declareIds(Path res, Path out) throws IOException {
        // A TreeSet sorts the names and drops duplicates, so each id is declared once however many
        // files create it.
        Set<String> ids = new TreeSet<>();
        if (Files.isDirectory(res)) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path f : files.filter(f -> f.toString().endsWith(".xml")).toList()) {
                    // Only the @+id form counts; a plain @id reference to an id created elsewhere
                    // is not added here.
                    Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        write(out, "<resources>\n" + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                .collect(Collectors.joining()) + "</resources>\n");
    }

    // ---- Pins ----

    /** R.java's resources as "type/field" → id. */
    static Map<String, Integer> readAppR() throws IOException {
        Map<String, Integer> r = new LinkedHashMap<>();
        String type = null;
        for (String line : Files.readAllLines(APP_R)) {
            // An int[] styleable array doesn't match, because the pattern needs "int" followed by
            // a space and a name. A line like "public static final int fade = 0x7f010003;" inside
            // class anim gives the key "anim/fade".
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line), f = Pattern.compile("int (\\w+) = (-?\\d+|0x\\w+);").matcher(line);
            // Every field belongs to the most recent class line. A field seen before any class
            // line would get the key prefix "null/".
            if (c.find()) type = c.group(1);
            else if (f.find()) r.put(type + "/" + f.group(1), Integer.decode(f.group(2)));
        }
        return r;
    }

    /** The resources src/main/res defines, as "type/field" → resource name (a style's dots are a field's '_'). */
    static Map<String, String> appResources() throws Exception {
        Map<String, String> found = new HashMap<>();
        if (!Files.isDirectory(RES)) return found;
        try (Stream<Path> dirs = Files.list(RES)) {
            for (Path dir : dirs.filter(Files::isDirectory).toList()) {
                // The type is the directory name before its first '-', so drawable-hdpi-v21 counts
                // as drawable.
                String dirType = dir.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.toList()) {
                        String file = f.getFileName().toString();
                        if (!dirType.equals("values")) {
                            // A file resource's name is the file name up to its first dot, so
                            // bg.9.png gives "drawable/bg".
                            String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                            found.put(dirType + "/" + name, name);
                        }
                        if (!file.endsWith(".xml")) continue;
                        if (!dirType.equals("values")) {
                            // Layouts, menus and other XML outside values register each id they
                            // create, with dots turned into '_' for the key.
                            Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(Files.readString(f));
                            while (m.find()) found.put("id/" + m.group(1).replace('.', '_'), m.group(1));
                            continue;
                        }
                        Element root;
                        try {
                            // A file that can't be parsed is reported and skipped, so its
                            // resources count as absent and are not pinned.
                            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                        } catch (Exception e) {
                            System.err.println("AndroidBuild: skipping unreadable " + f + ": " + e.getMessage());
                            continue;
                        }
                        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                            if (!(n instanceof Element e) || e.getAttribute("name").isEmpty()) continue;
                            // The type comes from the tag, except that an item uses its type
                            // attribute and both typed arrays count as array; for example, <item
                            // type="dimen" name="gap"> gives "dimen/gap".
                            String tag = e.getTagName(), type = switch (tag) {
                                case "item" -> e.getAttribute("type");
                                case "string-array", "integer-array" -> "array";
                                default -> tag;
                            };
                            // Dots become '_' only in the key: style "Theme.App" is stored as
                            // "style/Theme_App" → "Theme.App".
                            found.put(type + "/" + e.getAttribute("name").replace('.', '_'), e.getAttribute("name"));
                            if (!tag.equals("declare-styleable")) continue;
                            for (Node a = e.getFirstChild(); a != null; a = a.getNextSibling()) {
                                if (!(a instanceof Element ae) || !ae.getTagName().equals("attr")) continue;
                                String attr = ae.getAttribute("name");
                                // Attrs declared inside a declare-styleable count as app attrs,
                                // except those with the android: prefix, which the framework
                                // defines.
                                if (!attr.isEmpty() && !attr.startsWith("android:")) found.put("attr/" + attr.replace('.', '_'), attr);
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /** Writes public.xml pinning each app resource that exists to R.java's id, and declares the layouts' ids. */
    static Map<String, Integer> writePins() throws Exception {
        Map<String, Integer> r = readAppR(), pins = new TreeMap<>();
        Map<String, String> found = appResources();
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
        for (var e : r.entrySet()) {
            String name = found.get(e.getKey()), type = e.getKey().split("/")[0];
            // An R.java entry that src/main/res doesn't define, such as one from a library, is not
            // pinned and keeps whatever id aapt assigns.
            if (name == null) continue;
            pins.put(e.getKey(), e.getValue());
            // The pinned id has types 0x01 and 0x02 exchanged, so R.java's 0x7f010004 is written
            // as 0x7f020004 and its 0x7f020007 as 0x7f010007. swapTypesInApk later restores
            // R.java's numbers.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, slot(e.getValue(), ANIM, SLOT)));
        }
        for (var e : found.entrySet()) {
            // Every id that the app's XML creates is declared up front, so a reference placed
            // before its @+id still resolves in aapt1.
            if (e.getKey().startsWith("id/")) ids.append("  <item type=\"id\" name=\"").append(e.getValue()).append("\"/>\n");
        }
        ids.append("  <attr name=\"android_lStar\" format=\"float\"/>\n");
        // The directory is cleared first, so pins for resources that have since been removed don't
        // survive.
        deleteTree(PINS);
        write(PINS.resolve("values/public.xml"), pub + "</resources>\n");
        write(PINS.resolve("values/ids.xml"), ids + "</resources>\n");
        return pins;
    }

    /** Moves an id of type slot a to slot b and the other way round. */
    static int slot(int id, int a, int b) {
        // For example, slot(0x7f010004, 0x01, 0x02) gives 0x7f020004, and slot(0x7f030001, 0x01,
        // 0x02) returns its input unchanged.
        int pkg = id >>> 24, type = (id >>> 16) & 0xff;
        // Framework ids such as 0x0101xxxx, and app ids of any other type, are returned unchanged.
        if (pkg != 0x7f || (type != a && type != b)) return id;
        return (id & 0xff00ffff) | ((type == a ? b : a) << 16);
    }

    // ---- aapt ----

    static void runAapt(List<Path> libs) throws Exception {
        // The -J output directory is recreated empty, so no stale R.java from an earlier run
        // remains.
        deleteTree(T.resolve("aapt/r"));
        Files.createDirectories(T.resolve("aapt/r"));
        Files.createDirectories(SYMBOLS.getParent());
        // --auto-add-overlay lets a later -S directory add resources that earlier ones lack,
        // instead of only replacing existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M",
                "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", PINS.toString()));
        if (Files.isDirectory(RES)) cmd.addAll(List.of("-S", RES.toString()));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        }
        if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // -m makes aapt write R.java under package directories in -J. --output-text-symbols writes
        // R.txt into the symbols directory, and -F names the packaged resources file.
        cmd.addAll(List.of("-m", "-J", T.resolve("aapt/r").toString(), "--output-text-symbols",
                SYMBOLS.getParent().toString(), "-F", APK.toString()));
        // inheritIO shows aapt's own messages, and any non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    // ---- Type slot swap in the compiled resources ----

    static void swapTypesInApk() throws IOException {
        // Entries are written to a sibling file and then moved over APK, so APK is replaced only
        // after every entry is rewritten.
        Path tmp = APK.resolveSibling("swapped.ap_");
        try (ZipFile in = new ZipFile(APK.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // The compiled resource formats are little-endian, and the swaps change data in
                // place inside the byte array that is written out below.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapArsc(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // ZipOutputStream needs the size and CRC of a STORED entry before putNextEntry.
                // Other entries are deflated again with its default settings.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, APK, StandardCopyOption.REPLACE_EXISTING);
        String txt = Files.readString(SYMBOLS);
        // Only ids of types 0x01 and 0x02 in package 0x7f match, so 0x7f020005 in R.txt becomes
        // 0x7f010005, and "{ ... }" arrays have their matching members swapped as well.
        Files.writeString(SYMBOLS, Pattern.compile("0x7f0[12][0-9a-f]{4}").matcher(txt)
                .replaceAll(m -> String.format("0x%08x", slot(Integer.parseUnsignedInt(m.group().substring(2), 16), ANIM, SLOT))));
    }

    static void swapRef(ByteBuffer b, int at) {
        b.putInt(at, slot(b.getInt(at), ANIM, SLOT));
    }

    /** A Res_value at pos: the data of a reference or attribute value moves with its type. */
    static void swapValue(ByteBuffer b, int pos) {
        // The value's type byte sits at pos+3 and its 4-byte data at pos+4. Only the listed types
        // carry a resource id in their data.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) swapRef(b, pos + 4);
    }

    static void swapArsc(ByteBuffer b) {
        // The walk starts after the file header, whose size is the short at offset 2, and steps
        // through the top-level chunks by the size each one stores at offset 4.
        for (int pkg = b.getShort(2); pkg < b.limit(); pkg += b.getInt(pkg + 4)) {
            if (b.getShort(pkg) != 0x0200) continue;
            // The int at offset 268 of the package chunk is the offset of its type-name pool. The
            // pool's header size, the short at offset 2, leads to its array of string offsets.
            int typeStrings = pkg + b.getInt(pkg + 268), offsets = typeStrings + b.getShort(typeStrings + 2);
            // Type ids start at 1, so type n's name offset sits at index n-1. Swapping the two
            // entries keeps each type name with the entries that move to its id.
            int a = offsets + 4 * (ANIM - 1), s = offsets + 4 * (SLOT - 1), tmp = b.getInt(a);
            b.putInt(a, b.getInt(s));
            b.putInt(s, tmp);
            // The chunks inside a package are walked from the end of its header to the package's
            // size.
            for (int c = pkg + b.getShort(pkg + 2); c < pkg + b.getInt(pkg + 4); c += b.getInt(c + 4)) {
                int chunk = b.getShort(c);
                if (chunk != 0x0201 && chunk != 0x0202) continue;
                int id = b.get(c + 8) & 0xff;
                // Both the 0x0201 and 0x0202 chunks hold their type id in the byte at offset 8;
                // changing that byte moves their whole entry set to the other slot.
                b.put(c + 8, (byte) (id == ANIM ? SLOT : id == SLOT ? ANIM : id));
                if (chunk != 0x0201) continue;
                // entryCount is at offset 12 and entriesStart at offset 16, and the offset array
                // follows the chunk header. Entries of every type are walked, because any value
                // may reference an id of the two swapped types.
                int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), offs = c + b.getShort(c + 2);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(offs + 4 * i);
                    // An offset of -1 means this configuration has no entry at that index.
                    if (off == -1) continue;
                    int entry = entries + off, size = b.getShort(entry) & 0xffff;
                    // When flag bit 0 is clear, the entry is a single value placed right after its
                    // header.
                    if ((b.getShort(entry + 2) & 1) == 0) {
                        swapValue(b, entry + size);
                        continue;
                    }
                    // With flag bit 0 set, the entry has a parent reference at offset 8 and a
                    // count at offset 12. Each 12-byte pair that follows holds a name id, such as
                    // a style's attr, and then its value.
                    swapRef(b, entry + 8);
                    for (int m = 0, map = entry + size; m < b.getInt(entry + 12); m++, map += 12) {
                        swapRef(b, map);
                        swapValue(b, map + 4);
                    }
                }
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        // The walk starts after the header of the compiled XML and steps through chunks by their
        // stored size.
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            int chunk = b.getShort(c), header = b.getShort(c + 2);
            if (chunk == 0x0180) {
                // A 0x0180 chunk is a run of 4-byte resource ids after its header, and each one is
                // swapped.
                for (int i = c + header; i < c + b.getInt(c + 4); i += 4) swapRef(b, i);
            } else if (chunk == 0x0102) {
                // In a 0x0102 chunk, attributeStart, attributeSize and attributeCount sit at
                // offsets 8, 10 and 12 of its extension. Each attribute's typed value is at offset
                // 12 within the attribute.
                int ext = c + header, start = b.getShort(ext + 8), size = b.getShort(ext + 10), count = b.getShort(ext + 12);
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * size + 12);
            } else if (chunk == 0x0104) {
                // A 0x0104 chunk's typed value follows the 4-byte field after its header.
                swapValue(b, c + header + 4);
            }
        }
    }

    // ---- Symbols, pins check, library R classes ----

    /** aapt's symbol list as "type/name" → the rest of its line ("0x7f..." or "{ ... }"). */
    static Map<String, String> readSymbols() throws IOException {
        Map<String, String> s = new HashMap<>();
        for (String line : Files.readAllLines(SYMBOLS)) {
            // A limit of 4 keeps array values whole: "int[] styleable Bar { 0x7f010000, 0x7f010001
            // }" gives the key "styleable/Bar" and the value "{ 0x7f010000, 0x7f010001 }".
            String[] p = line.split(" ", 4);
            if (p.length == 4) s.put(p[1] + "/" + p[2], p[3]);
        }
        return s;
    }

    static void checkPins(Map<String, Integer> pins, Map<String, String> symbols) {
        List<String> wrong = new ArrayList<>();
        pins.forEach((k, id) -> {
            String got = symbols.get(k);
            // A pinned resource that aapt left out, or gave another number, is reported as, for
            // example, "anim/fade R.java 7f010003 aapt 0x7f010004".
            if (got == null || Integer.decode(got) != id.intValue()) wrong.add(k + " R.java " + Integer.toHexString(id) + " aapt " + got);
        });
        // Every mismatch is collected first, so one failed run lists all of them.
        if (!wrong.isEmpty()) throw new IllegalStateException("resource ids differ from R.java:\n" + String.join("\n", wrong));
        System.out.println("AndroidBuild: " + pins.size() + " app resources have R.java's ids");
    }

    /** Each library package's R, with the names of its R.txt and the values aapt gave. */
    static void writeLibraryR(List<Path> libs, Map<String, String> symbols) throws IOException {
        Path out = T.resolve("generated-sources/library-r");
        deleteTree(out);
        // Sorted maps make the output stable. Libraries that declare the same package are merged
        // into one R, and a later field with the same name replaces an earlier one.
        Map<String, Map<String, TreeMap<String, String>>> packages = new TreeMap<>();
        for (Path lib : libs) {
            if (!Files.exists(lib.resolve("R.txt"))) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // An AAR that declares the app's own package is skipped, since the app's hand-kept
            // R.java already covers that package.
            if (!m.find() || m.group(1).equals("ir.quavirex.app")) continue;
            var types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(lib.resolve("R.txt"))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // The value aapt assigned wins. The R.txt value is used when aapt has no such
                // symbol, or when the map is empty in --sources-only mode.
                String value = symbols.getOrDefault(p[1] + "/" + p[2], p[3]);
                // This rebuilds the declaration from the R.txt line: "int anim fade 0x7f010003"
                // becomes "int fade = 0x7f010003", and an array value keeps its braces as an
                // initializer.
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + p[2] + " = " + value);
            }
        }
        for (var pkg : packages.entrySet()) {
            StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (var type : pkg.getValue().entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String field : type.getValue().values()) src.append("    public static ").append(field).append(";\n");
                src.append("  }\n");
            }
            write(out.resolve(pkg.getKey().replace('.', '/') + "/R.java"), src + "}\n");
        }
    }

    static void writeTestConfig() throws IOException {
        // The manifest path is absolute, and APK is already absolute through T, so the test run
        // finds both from any working directory.
        write(T.resolve("test-classes/com/android/tools/test_config.properties"),
                "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + APK + "\nandroid_custom_package=ir.quavirex.app\n");
    }

    // ---- View bindings ----

    record Field(String name, String id, String type, String include) {}

    /** Writes XBinding for each layout x in res/layout whose binding is not hand-kept in databinding/. */
    static void generateBindings() throws Exception {
        // The parent of the output package directory is cleared, so bindings for deleted layouts
        // or for layouts that are now hand-kept disappear.
        Path out = T.resolve("generated-sources/binding/ir/quavirex/app/databinding");
        deleteTree(out.getParent());
        Path layouts = RES.resolve("layout");
        if (!Files.isDirectory(layouts)) return;
        // Only the id names from R.java are kept; collect skips any layout id outside this set.
        Set<String> ids = readAppR().keySet().stream().filter(k -> k.startsWith("id/")).map(k -> k.substring(3)).collect(Collectors.toSet());
        try (Stream<Path> files = Files.list(layouts)) {
            // The layouts are sorted so they are generated in a stable order.
            for (Path f : files.filter(f -> f.toString().endsWith(".xml")).sorted().toList()) {
                String layout = f.getFileName().toString().replace(".xml", ""), cls = bindingName(layout);
                if (Files.exists(BINDINGS.resolve(cls + ".java"))) continue;
                Element root;
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    // The parser is namespace aware so that getAttributeNS can read the android:
                    // and tools: attributes.
                    dbf.setNamespaceAware(true);
                    root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                } catch (Exception e) {
                    System.err.println("AndroidBuild: no binding for unreadable " + f + ": " + e.getMessage());
                    continue;
                }
                // A layout whose root sets tools:viewBindingIgnore="true" gets no binding class.
                if ("true".equals(root.getAttributeNS("http://schemas.android.com/tools", "viewBindingIgnore"))) continue;
                TreeMap<String, Field> fields = new TreeMap<>();
                collect(root, fields, ids, layouts);
                write(out.resolve(cls + ".java"), bindingSource(layout, cls, root, fields));
            }
        }
    }

    /**
     * Each '_'-separated part is capitalised and empty parts are dropped: "activity_main" gives
     * "ActivityMainBinding", and "a__b" gives "ABBinding".
     */
    static String bindingName(String layout) {
        return Arrays.stream(layout.split("_")).filter(s -> !s.isEmpty())
                .map(s -> Character.toUpperCase(s.charAt(0)) + s.substring(1)).collect(Collectors.joining()) + "Binding";
    }

    static String viewType(String tag) {
        // A tag containing a dot is already a class name. A bare tag is assumed to be in
        // android.view or android.webkit for the listed names, and in android.widget otherwise;
        // for example, Button becomes android.widget.Button.
        if (tag.contains(".")) return tag;
        return switch (tag) {
            case "View", "ViewStub", "SurfaceView", "TextureView" -> "android.view." + tag;
            case "WebView" -> "android.webkit.WebView";
            default -> "android.widget." + tag;
        };
    }

    static void collect(Element e, Map<String, Field> fields, Set<String> ids, Path layouts) {
        String ref = e.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
        // A <view> element names its class in the class attribute, which takes the place of the
        // tag.
        String tag = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        // Both @+id/x and @id/x count. fragment and merge elements get no field, but their
        // children are still visited below.
        if (ref.matches("@\\+?id/[\\w.]+") && !tag.equals("fragment") && !tag.equals("merge")) {
            String id = ref.substring(ref.indexOf('/') + 1).replace('.', '_');
            String include = tag.equals("include") ? e.getAttribute("layout").replace("@layout/", "") : null;
            // The field name is the id in camel case: "btn_ok_1" becomes "btnOk1", and "a.b", read
            // as "a_b", becomes "aB".
            String[] parts = id.split("_");
            StringBuilder name = new StringBuilder(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                if (!parts[i].isEmpty()) name.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
            }
            if (!ids.contains(id)) {
                System.err.println("AndroidBuild: R.java has no id " + id + " (binding field skipped)");
            } else if (include != null && !Files.exists(layouts.resolve(include + ".xml"))) {
                System.err.println("AndroidBuild: included layout " + include + " is missing (binding field skipped)");
            } else {
                // putIfAbsent keeps the first element in document order when two views give the
                // same field name.
                fields.putIfAbsent(name.toString(), new Field(name.toString(), id, include != null ? bindingName(include) : viewType(tag), include));
            }
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            // The walk is depth-first over the whole layout tree, including the children of
            // elements that got no field.
            if (n instanceof Element c) collect(c, fields, ids, layouts);
        }
    }

    static String bindingSource(String layout, String cls, Element root, Map<String, Field> fields) {
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewType(root.getTagName().equals("view") ? root.getAttribute("class") : root.getTagName());
        String rootId = root.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
        // The root's id is reduced to its name, with dots as '_', for example "@+id/main.root"
        // becomes "main_root". It is null when the root has no id.
        rootId = rootId.isEmpty() ? null : rootId.substring(rootId.indexOf('/') + 1).replace('.', '_');
        StringBuilder s = new StringBuilder("// Generated by build/AndroidBuild.java from res/layout/" + layout + ".xml.\n"
                + "package ir.quavirex.app.databinding;\n\n"
                + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
                + "import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n"
                + "import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n"
                + "import ir.quavirex.app.R;\n\n"
                + "public final class " + cls + " implements ViewBinding {\n  @NonNull\n  private final " + rootType + " rootView;\n");
        // The constructor's parameters follow the fields' sorted order, and the args built below
        // use that same order.
        List<String> params = new ArrayList<>(List.of("@NonNull " + rootType + " rootView"));
        for (Field f : fields.values()) {
            s.append("\n  @NonNull\n  public final ").append(f.type).append(' ').append(f.name).append(";\n");
            params.add("@NonNull " + f.type + " " + f.name);
        }
        s.append("\n  private ").append(cls).append('(').append(String.join(", ", params)).append(") {\n    this.rootView = rootView;\n");
        for (Field f : fields.values()) s.append("    this.").append(f.name).append(" = ").append(f.name).append(";\n");
        s.append("  }\n\n  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        if (merge) {
            // A merge layout has no root of its own, so it is inflated straight into a required
            // parent, and the parent is then bound as the root.
            s.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n")
                    .append("    if (parent == null) {\n      throw new NullPointerException(\"parent\");\n    }\n")
                    .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
        } else {
            // Other layouts are inflated without attaching, added to the parent only when asked,
            // and then bound.
            s.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
                    .append("    return inflate(inflater, null, false);\n  }\n\n")
                    .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n")
                    .append("      @Nullable ViewGroup parent, boolean attachToParent) {\n")
                    .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                    .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
        }
        List<String> args = new ArrayList<>(List.of("(" + rootType + ") rootView"));
        StringBuilder lookups = new StringBuilder();
        for (Field f : fields.values()) {
            // A field for the root's own id is the root view cast to its type, so it needs no
            // lookup.
            if (f.id.equals(rootId) && !merge) {
                lookups.append("      ").append(f.type).append(' ').append(f.name).append(" = (").append(f.type).append(") rootView;\n");
                args.add(f.name);
                continue;
            }
            // An included layout is found as a plain View and then bound with its own binding
            // class.
            String view = f.include != null ? "android.view.View" : f.type;
            lookups.append("      id = R.id.").append(f.id).append(";\n      ").append(view).append(' ').append(f.name)
                    .append(" = ViewBindings.findChildViewById(rootView, id);\n      if (").append(f.name)
                    .append(" == null) {\n        break missingId;\n      }\n");
            if (f.include != null) {
                lookups.append("      ").append(f.type).append(" binding_").append(f.name).append(" = ").append(f.type)
                        .append(".bind(").append(f.name).append(");\n");
            }
            lookups.append('\n');
            args.add(f.include != null ? "binding_" + f.name : f.name);
        }
        String create = "return new " + cls + "(" + String.join(", ", args) + ");\n";
        s.append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
        // When no lookup was emitted, there is no missing-id block; the lookups are shifted left
        // by two spaces to fit the shallower body.
        if (!lookups.toString().contains("missingId")) {
            s.append("    if (rootView == null) {\n      throw new NullPointerException(\"rootView\");\n    }\n")
                    .append(lookups.toString().replace("      ", "    ")).append("    ").append(create).append("  }\n}\n");
            return s.toString();
        }
        // Each lookup breaks out of the labeled block on null. Because id still holds the id that
        // failed, the exception names the missing view.
        s.append("    int id;\n    missingId: {\n").append(lookups)
                .append("      ").append(create).append("    }\n")
                .append("    String missingId = rootView.getResources().getResourceName(id);\n")
                .append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n  }\n}\n");
        return s.toString();
    }

    // ---- Files ----

    static void write(Path p, String text) throws IOException {
        // Any missing parent directories are created, and an existing file is overwritten.
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // An existing file at the target is replaced.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists a directory's contents before the directory itself, so each
            // directory is already empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
