// Android build steps that Maven has no plugin for, run by gmavenplus before compiling:
// 1. AARs: unpack each, put its classes.jar on the class path, clean its res/ for Debian's aapt 1.
// 2. Sources: src/main/java less the files in build/excluded.txt, plus stubs/.
// 3. aapt: R for the app and every package the code or the AARs need, and the resources APK for Robolectric.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def appPackage = project.properties['android.package']

def unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def run(List cmd) {
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0]} failed:\n${text}")
    text
}

// Framework attributes that aapt's framework-res.apk (API 29) knows.
def frameworkAttrsFile = new File(target, 'aar/framework-attrs.txt')
if (!frameworkAttrsFile.exists()) {
    frameworkAttrsFile.parentFile.mkdirs()
    def attrs = run(['aapt', 'dump', 'resources', frameworkRes]).readLines()
            .collect { (it =~ /android:attr\/(\w+)/) }.findAll { it.find() }.collect { it.group(1) }.toSet()
    frameworkAttrsFile.text = attrs.join('\n')
}
def frameworkAttrs = frameworkAttrsFile.readLines().toSet()

def cleanResources(File res, Map macros, Set frameworkAttrs) {
    res.listFiles().each { folder ->
        def v = (folder.name =~ /-v(\d+)/)
        if (v.find() && v.group(1).toInteger() >= 30) { folder.deleteDir(); return }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def orig = text
        for (int i = 0; i < 5 && text.contains('@macro/'); i++) {
            text = text.replaceAll(/@macro\/(\w+)/) { all, name -> macros.getOrDefault(name, all) }
        }
        if (f.parentFile.name.startsWith('values')) {
            text = text.replaceAll(/(?s)<macro name="[^"]*">.*?<\/macro>/, '')
            text = text.replaceAll(/(<declare-styleable[^>]*>)(?s)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
                body = body.replaceAll(/<attr name="android:(\w+)"\s+format="[^"]*"\s*\/>/, '<attr name="android:$1"/>')
                body = body.replaceAll(/<attr format="[^"]*"\s+name="android:(\w+)"\s*\/>/, '<attr name="android:$1"/>')
                body = body.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { a, name -> frameworkAttrs.contains(name) ? a : '' }
                def seen = [] as Set
                body = body.replaceAll(/<attr name="([\w:]+)"\s*\/>/) { a, name -> seen.add(name) ? a : '' }
                open + body + close
            }
            text = text.replaceAll(/<(id|font)( name="[^"]*")\s*\/>/, '<item type="$1"$2/>')
            text = text.replaceAll(/(?s)<(font)( name="[^"]*")>(.*?)<\/font>/, '<item type="$1"$2>$3</item>')
            text = text.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        }
        if (f.parentFile.name.startsWith('layout')) {
            text = text.replace('"@id/', '"@+id/')
        }
        if (text != orig) f.setText(text, 'UTF-8')
    }
}

// 1. AARs
def cleanups = ' 3'  // raise when the clean-ups change, so that AARs are unpacked anew
def jarHandler = session.container.lookup(org.apache.maven.artifact.handler.ArtifactHandler, 'jar')
def aarRes = []
def packages = new TreeSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.version + cleanups) {
        dir.deleteDir()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.directory) {
            def macros = [:]
            res.eachFileRecurse { f ->
                if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                    (f.getText('UTF-8') =~ /(?s)<macro name="([^"]*)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
                }
            }
            cleanResources(res, macros, frameworkAttrs)
        }
        stamp.text = a.version + cleanups
    }
    def classes = new File(dir, 'classes.jar')
    // Jars that an AAR carries in libs/ (Braintree's data collector brings PayPal's Magnes so) join its classes.
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
    if (libs) {
        def merged = new File(dir, 'classes-and-libs.jar')
        if (!merged.exists()) {
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(merged.newOutputStream()).withCloseable { out ->
                ([classes] + libs).each { jar ->
                    new ZipFile(jar).withCloseable { z ->
                        z.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                            out.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            out << z.getInputStream(e)
                            out.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        aarRes << res
        def manifest = new File(dir, 'AndroidManifest.xml').getText('UTF-8')
        packages << (manifest =~ /package="([^"]+)"/)[0][1]
    }
}

// 2. Sources
def sourceRoot = new File(base, 'src/main/java')
def excluded = new File(base, 'build/excluded.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }.toSet()
def included = new File(target, 'included-sources')
included.deleteDir()
sourceRoot.eachFileRecurse { f ->
    if (!f.file || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def rel = sourceRoot.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel)) return
    def out = new File(included, rel)
    out.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), out.toPath())
    def text = f.getText('UTF-8')
    (text =~ /(?m)^import ([\w.]+)\.R(?: as \w+)?;?$/).each { m -> if (!new File(sourceRoot, m[1].replace('.', '/') + '/R.java').exists()) packages << m[1] }
    // A package whose own R.java the tree holds (ids by number) keeps it.
    if (text =~ /\bR\.\w+\.\w+/ && !(text =~ /(?m)^import [\w.]+\.R\b/) && !new File(f.parentFile, 'R.java').exists()) {
        def pkg = (text =~ /(?m)^package ([\w.]+)/)
        if (pkg.find()) packages << pkg.group(1)
    }
}
packages.remove(appPackage)
def roots = project.compileSourceRoots
roots.remove(sourceRoot.path)
roots.add(included.path)
def stubs = new File(base, 'stubs')
if (stubs.directory) roots.add(stubs.path)

// 3. aapt
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
roots.add(gen.path)
def apk = new File(target, 'resources.apk')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml'),
           '-S', new File(base, 'src/main/res')]
aarRes.each { cmd += ['-S', it] }
cmd += ['--extra-packages', packages.join(':'), '-I', frameworkRes, '-J', gen, '-F', apk]
run(cmd)
// aapt 1's framework has no android:lStar (API 31), which was dropped from the styleables above; androidx.core reads
// ColorStateListItem_android_lStar when it inflates colour lists, so it is given the index of the app's own lStar.
gen.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def t = f.getText('UTF-8')
    def m = (t =~ /public static final int ColorStateListItem_lStar\s*=\s*(\d+);/)
    if (m.find() && !t.contains('ColorStateListItem_android_lStar'))
        f.setText(t.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar = ${m.group(1)};"), 'UTF-8')
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml')}
android_resource_apk=${apk}
android_custom_package=${appPackage}
"""
