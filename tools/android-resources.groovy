/*
 * Android step of the Maven build (no Android SDK, no Gradle). pom.xml runs it through
 * gmavenplus-plugin in the generate-sources phase; Maven has resolved all dependencies by then.
 *
 *  1. Unpacks every AAR dependency into target/aar/ and puts its classes.jar and libs/*.jar on
 *     Maven's compile and test class paths (Maven itself puts no AAR on a class path). This edits
 *     the resolved artifacts of the running build, which Maven 3.8/3.9 resolve once per project.
 *  2. Rewrites aapt2-only syntax in the library res/ (and a copy of the app's) into what aapt v1
 *     (Debian's aapt 10) reads, with the same meaning: see normalize().
 *  3. Framework resources newer than API 29 (android:lStar, @android:color/system_*, ...) are put
 *     into a small "framework supplement" package under their real ids, read from android-all,
 *     and given to aapt beside framework-res.apk. No library resource is dropped or renamed.
 *  4. Runs aapt once over app + library res: R.java for the app package and for every library
 *     package (target/generated-sources/aapt, added as a source root), and the resource APK
 *     target/android/resources.ap_; then checks every library's R.txt symbols exist.
 *  5. Writes com/android/tools/test_config.properties (a test resource) for Robolectric.
 *
 * Settings (pom properties): android.aapt, android.frameworkRes, android.manifest, android.res,
 * android.assets.
 */
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

final int NORMALIZE_VERSION = 3          // bump when normalize() changes: re-unpacks the AARs
def props = project.properties
File base = project.basedir
File target = new File(project.build.directory)
String aapt = props.getProperty('android.aapt', 'aapt')
File frameworkRes = new File(props.getProperty('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))
File manifest = new File(base, props.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
File appResSrc = new File(base, props.getProperty('android.res', 'src/main/res'))
File appAssets = new File(base, props.getProperty('android.assets', 'src/main/assets'))
File aarRoot = new File(target, 'aar')
File work = new File(target, 'android')
File genDir = new File(target, 'generated-sources/aapt')
File testRes = new File(target, 'generated-test-resources/android')
work.mkdirs()
long t0 = System.currentTimeMillis()

if (!frameworkRes.file) fail("framework-res.apk not found at $frameworkRes: apt-get install aapt android-framework-res")

def fail(String msg) { throw new org.apache.maven.plugin.MojoExecutionException(msg) }

def run(List<String> cmd) {
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String out = p.inputStream.getText('UTF-8')
    [p.waitFor(), out]
}

def unzip(File zip, File dest) {
    dest.deleteDir(); dest.mkdirs()
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath + File.separator)) fail("bad zip entry ${e.name} in $zip")
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> z.getInputStream(e).withCloseable { i -> o << i } }
        }
    }
}

/* aapt2 accepts, aapt v1 does not; each rewrite keeps the meaning and the line numbers. */
def normalize(File res) {
    if (!res.directory) return
    Map<String, String> macros = [:]
    res.eachDir { d ->
        if (!d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    res.eachDir { d ->
        boolean values = d.name.startsWith('values')
        d.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'), o = t
            if (values) {
                // <id name="x"/>  ->  <item type="id" name="x"/>
                t = t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
                t = t.replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
                // <dimen>30%</dimen> (a fraction)  ->  <item type="dimen" format="fraction">
                t = t.replaceAll(/<dimen(\s+name="[^"]+")\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item$1 type="dimen" format="fraction">$2</item>')
                // <macro> (compile-time alias): drop the definition, keep its line count
                t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/) { m -> '\n' * (m.count('\n')) }
                // declare-styleable: no format on android: attrs, no duplicate attrs
                t = t.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String ds ->
                    ds = ds.replaceAll(/<attr(\s+)format="[^"]*"(\s+name="android:[^"]+")/, '<attr$1$2')
                           .replaceAll(/<attr(\s+name="android:[^"]+")\s+format="[^"]*"/, '<attr$1')
                    Set<String> seen = []
                    ds.replaceAll(/<attr\s+name="([^"]+)"\s*\/>/) { all, name -> seen.add(name) ? all : '' }
                }
            } else {
                // forward reference "@id/x" before "@+id/x" in the same file
                t = t.replace('"@id/', '"@+id/')
            }
            if (macros) {
                for (int i = 0; i < 5 && t.contains('@macro/'); i++)
                    t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
            }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

String manifestPackage(File m) {
    def hit = (m.getText('UTF-8') =~ /<manifest[^>]*?\spackage\s*=\s*"([^"]+)"/)
    hit.find() ? hit.group(1) : null
}

// ------------------------------------------- 0. sources: src/main/java less build-excludes.txt, + stubs/
// build-excludes.txt lists the first commit's sources not yet in the build: a file, or a folder
// ending in '/', a line each; '#' starts a comment. The rest is copied to target/src-main.
File javaSrc = new File(base, 'src/main/java')
File filtered = new File(target, 'src-main')
List<String> excludes = []
File exFile = new File(base, 'build-excludes.txt')
if (exFile.file) exFile.eachLine('UTF-8') { l -> l = l.replaceAll(/#.*/, '').trim(); if (l) excludes << l }
filtered.deleteDir(); filtered.mkdirs()
int kept = 0
javaSrc.eachFileRecurse { File f ->
    if (f.directory) return
    String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excludes.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
    File to = new File(filtered, javaSrc.toPath().relativize(f.toPath()).toString())
    to.parentFile.mkdirs(); to.bytes = f.bytes; kept++
}
project.compileSourceRoots.remove(javaSrc.path)
project.compileSourceRoots.remove(javaSrc.absolutePath)
project.addCompileSourceRoot(filtered.path)
File stubs = new File(base, 'stubs')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)
log.info("android: $kept source files in the build, ${excludes.size()} build-excludes.txt entries left out")

// ---------------------------------------------------------------- 1. AARs onto the class path
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
List libs = []            // [artifact, dir, package]
List extra = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File aar = a.file
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    String key = "${aar.absolutePath}|${aar.length()}|${aar.lastModified()}|$NORMALIZE_VERSION"
    if (!(stamp.file && stamp.text == key)) {
        unzip(aar, dir)
        normalize(new File(dir, 'res'))
        stamp.text = key
    }
    File classes = new File(dir, 'classes.jar')
    def h = new DefaultArtifactHandler('aar')
    h.extension = 'aar'; h.language = 'java'; h.addedToClasspath = classes.file
    a.artifactHandler = h
    if (classes.file) a.file = classes
    (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort().each { File lib ->
        def la = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar',
                                     'aar-libs-' + lib.name[0..-5], jarHandler)
        la.file = lib; la.resolved = true
        extra << la
    }
    libs << [a, dir, manifestPackage(new File(dir, 'AndroidManifest.xml'))]
}
project.artifacts.addAll(extra)
long tUnpack = System.currentTimeMillis()

// ------------------------------------------------------------- 2. app res: normalized copy
File appRes = new File(work, 'app-res')
appRes.deleteDir()
if (appResSrc.directory) {
    appRes.mkdirs()
    appResSrc.eachFileRecurse { f ->
        File to = new File(appRes, appResSrc.toPath().relativize(f.toPath()).toString())
        if (f.directory) to.mkdirs() else to.bytes = f.bytes
    }
    normalize(appRes)
}
def mainLibs = libs.findAll { it[0].scope in ['compile', 'runtime', 'provided', 'system'] }
List<File> resDirs = ([appRes] + mainLibs.collect { new File(it[1], 'res') }).findAll { it.directory }
libs.findAll { !(it in mainLibs) && new File(it[1], 'res').directory }.each {
    log.info("android: test-scope AAR ${it[0]} has res/; like an APK, the resources hold main dependencies only")
}

// ------------------------------------------------ 3. framework supplement (resources > API 29)
def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (!androidAll) fail('org.robolectric:android-all (provided) is needed: it is the android.jar')
def (int drc, String dump) = run([aapt, 'dump', 'resources', frameworkRes.path])
if (drc != 0) fail("aapt dump of $frameworkRes failed:\n$dump")
Set<String> fw = [] as Set
(dump =~ /spec resource 0x01[0-9a-f]{6} android:(\w+)\/(\S+?):/).each { m -> fw << "${m[1]}/${m[2]}".toString() }
Map<String, Set<String>> refs = [:].withDefault { [] as Set }   // "type/name" -> sample values
resDirs.each { File r ->
    r.eachFileRecurse { File f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.getText('UTF-8')
        if (!f.parentFile.name.startsWith('values'))
            (t =~ /\bandroid:([A-Za-z_]\w*)\s*=\s*"([^"]*)"/).each { m -> refs["attr/${m[1]}".toString()] << m[2] }
        (t =~ /<item\s+name="android:(\w+)"\s*>([^<]*)</).each { m -> refs["attr/${m[1]}".toString()] << m[2].trim() }
        (t =~ /<attr\s+name="android:(\w+)"/).each { m -> refs["attr/${m[1]}".toString()] }
        (t =~ /\?android:(?:attr\/)?(\w+)/).each { m -> refs["attr/${m[1]}".toString()] }
        (t =~ /@android:(\w+)\/([\w.]+)/).each { m -> refs["${m[1]}/${m[2]}".toString()] }
        (t =~ /parent="(?:@android:style\/|android:)([\w.]+)"/).each { m -> refs["style/${m[1]}".toString()] }
    }
}
def missing = refs.keySet().findAll { !(it in fw) }.sort()
List<String> defs = [], unknown = []
if (missing) {
    def loader = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    missing.each { String key ->
        def (String type, String name) = key.split('/', 2)
        Integer id = null
        try { id = loader.loadClass("android.R\$$type").getField(name.replace('.', '_')).getInt(null) } catch (Throwable ignored) {}
        if (id == null) { unknown << key; return }
        String hex = String.format('0x%08x', id)
        String d = [
            attr    : "<attr name=\"$name\"/>",              // no format = any: aapt keeps each value's own type
            color   : "<color name=\"$name\">#00000000</color>",
            dimen   : "<dimen name=\"$name\">0dp</dimen>",
            string  : "<string name=\"$name\"></string>",
            style   : "<style name=\"$name\" parent=\"\"/>",
            drawable: "<drawable name=\"$name\">#00000000</drawable>",
            integer : "<integer name=\"$name\">0</integer>",
            bool    : "<bool name=\"$name\">false</bool>",
            id      : "<item type=\"id\" name=\"$name\"/>",
            fraction: "<item type=\"fraction\" name=\"$name\">0%</item>"][type]
        if (d == null) { unknown << key; return }
        defs << d + "<public type=\"$type\" name=\"$name\" id=\"$hex\"/>"
        if (type == 'attr') refs[key].findAll { it && !(it ==~ /[@?#].*|-?[0-9.]+([a-z]+|%p?)?|true|false/) }.each {
            log.warn("android: android:$name (newer than API 29) is set to '$it'; without the framework's enum/flag table it compiles as a string")
        }
    }
}
long tScan = System.currentTimeMillis()
if (unknown) log.warn("android: not in framework-res (API 29) nor android-all, left to aapt: ${unknown.join(', ')}")
File supplement = new File(work, 'framework-supplement.apk')
supplement.delete()
if (defs) {
    File sdir = new File(work, 'framework-supplement')
    sdir.deleteDir(); new File(sdir, 'res/values').mkdirs()
    new File(sdir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(sdir, 'res/values/values.xml').setText("<resources>\n  ${defs.join('\n  ')}\n</resources>\n", 'UTF-8')
    def (int src, String sout) = run([aapt, 'package', '-f', '-x', '-M', new File(sdir, 'AndroidManifest.xml').path,
                                      '-S', new File(sdir, 'res').path, '-F', supplement.path])
    if (src != 0) fail("aapt (framework supplement) failed:\n$sout")
    log.info("android: framework supplement with ${defs.size()} resources newer than API 29 (${missing.take(3).join(', ')}...)")
}

// -------------------------------------------------------------------------- 4. aapt package
String appPackage = manifestPackage(manifest)
if (!appPackage) fail("no package= in $manifest")
File apk = new File(work, 'resources.ap_')
genDir.deleteDir(); genDir.mkdirs()
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '-M', manifest.path, '-J', genDir.path, '-F', apk.path, '--output-text-symbols', work.path]
resDirs.each { cmd += ['-S', it.path] }
if (supplement.file) cmd += ['-I', supplement.path]      // first: aapt v1 looks up bags in the first package of an id
cmd += ['-I', frameworkRes.path]
if (appAssets.directory) cmd += ['-A', appAssets.path]
long tAapt0 = System.currentTimeMillis()
def (int rc, String out) = run(cmd)
long tAapt = System.currentTimeMillis()
String shown = out.readLines().findAll { l -> l.trim() && !(l =~ /entry index\(\d+\) is beyond type entryCount|ResTable_typeSpec entry count inconsistent/) }.join('\n')
if (rc != 0) fail("aapt failed (exit $rc):\n$shown\ncommand: ${cmd.join(' ')}")
if (shown) log.info("aapt: $shown")
project.addCompileSourceRoot(genDir.path)

// R classes of the libraries, as AGP makes them: each library's R.txt symbols, with the ids of
// the table aapt just built (aapt's --extra-packages would give every package every symbol).
Map<String, List> table = [:]          // "type name" -> [javaType, value]
new File(work, 'R.txt').eachLine('UTF-8') { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.find()) table["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
Map<String, Set<String>> byPackage = [:].withDefault { new TreeSet<String>() }
int stale = 0
List<String> badStyleables = []
mainLibs.each { l ->
    File rtxt = new File(l[1], 'R.txt')
    if (!l[2] || l[2] == appPackage || !rtxt.file) return
    rtxt.eachLine('UTF-8') { line ->
        def parts = line.trim().split(' ')
        if (parts.length < 3) return
        String key = "${parts[1]} ${parts[2]}".toString()
        if (table.containsKey(key)) byPackage[l[2]] << key
        else { stale++; if (parts[1] == 'styleable') badStyleables << "${l[2]}.R.styleable.${parts[2]}".toString() }
    }
}
mainLibs.each { l -> if (l[2] && l[2] != appPackage) byPackage[l[2]] }   // an R class for every library package
byPackage.each { String pkg, Set<String> keys ->
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "/* Generated from the library's R.txt and the app's resource table. */\npackage $pkg;\n\npublic final class R {\n  private R() {}\n"
        keys.groupBy { it.split(' ')[0] }.each { String type, List<String> ks ->
            w << "  public static final class $type {\n    private $type() {}\n"
            ks.each { k -> def (jt, v) = table[k]; w << "    public static final $jt ${k.split(' ')[1]} = $v;\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
if (badStyleables) log.warn("android: library styleables not in the merged table (NoSuchFieldError if used): ${badStyleables.take(20)}")
int checked = byPackage.count { it.value }
// --------------------------------------------------------------- 5. Robolectric test config
File cfg = new File(testRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
File assetsDir = appAssets.directory ? appAssets : new File(work, 'no-assets')
assetsDir.mkdirs()
def p = new Properties()
p['android_resource_apk'] = apk.absolutePath
p['android_merged_manifest'] = manifest.absolutePath
p['android_merged_assets'] = assetsDir.absolutePath
p['android_custom_package'] = appPackage
cfg.withWriter('UTF-8') { p.store(it, 'generated by tools/android-resources.groovy') }
if (!project.build.testResources.any { it.directory == testRes.path })
    project.addTestResource(new Resource(directory: testRes.path))

log.info("android: ${libs.size()} AARs (${libs.count { new File(it[1], 'classes.jar').file }} classes.jar, ${extra.size()} libs/*.jar) on the class path; " +
         "aapt compiled ${resDirs.size()} res dirs; R for the app + ${byPackage.size()} library packages (${checked} non-empty; ${stale} stale R.txt symbols left out); " +
         "${System.currentTimeMillis() - t0} ms (unpack ${tUnpack - t0}, scan ${tScan - tUnpack}, aapt ${tAapt - tAapt0}, check ${System.currentTimeMillis() - tAapt})")
