#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has copied
# every AAR dependency to target/aars/main/<groupId.artifactId-version>.aar (compile/runtime scope) and
# target/aars/test/ (test scope); this script unzips each into a folder of the same name.
#  1. aapt (v1, Debian) compiles src/main/res + every AAR's res/ (as overlays) against the API 29 framework-res.apk,
#     writes R.java for the app package and for every AAR package (--extra-packages) and packages
#     target/aapt/resources.ap_ (the resources apk that Robolectric reads, see test_config.properties).
#  2. The classes.jar (and libs/*.jar) of each AAR are extracted into target/classes (test-scope AARs into
#     target/test-classes), so that javac and surefire/Robolectric see them without any class path tricks.
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aars
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/r

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# maven-dependency-plugin cannot unpack .aar (plexus-archiver has no "aar" unarchiver), so it only copies them.
for aar in "$AARS"/main/*.aar "$AARS"/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || [ $? -eq 11 ]  # 11 = some patterns matched nothing
done

# AARs built with AGP >= 4 (e.g. lifecycle 2.3.x, savedstate 1.1.0) write <id name="x"/> in values.xml,
# which aapt 1 rejects ("Found tag id where item is expected"): rewrite to <item type="id" name="x"/>.
for f in "$AARS"/main/*/res/values*/*.xml; do
  if [ -f "$f" ]; then sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"; fi
done

manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

res_args=(-S "$BASEDIR/src/main/res")   # first -S wins over later ones (the later ones are overlays)
extra=()
for dir in "$AARS"/main/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    has_res=yes
    # The old support libraries (com.android.support:*, needed by material-dialogs 0.9.6.0) define the same
    # attrs as their AndroidX successors; aapt 1 fails on the duplicates ("Attribute X already defined with
    # incompatible format"), so their res/ is left out: the AndroidX resources of the same names serve them,
    # and their R classes are still generated from the merged table.
    case "$(basename "$dir")" in
      com.android.support.*) ;;
      *) res_args+=(-S "$dir/res") ;;
    esac
  fi
  # An R class is needed for a library package that has resources or whose code refers to its R.
  if [ "$has_res" = yes ] || { [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" '*.class' | grep -ac "${pkg//.//}/R\\$")" -gt 0 ]; }; then
    extra+=("$pkg")
  fi
done
extra_packages=$(IFS=:; echo "${extra[*]}")

set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -A "$BASEDIR/src/main/assets" \
  "${res_args[@]}" \
  --extra-packages "$extra_packages" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null

extract() { # jar destdir
  unzip -qo "$1" -d "$2"
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}
# The old support libraries go first so that the AndroidX classes they duplicate (e.g.
# android.support.v4.os.ResultReceiver, androidx.core.graphics.drawable.IconCompatParcelizer) are overwritten
# by the AndroidX versions (AGP would report these as "Duplicate class").
legacy=() modern=()
for dir in "$AARS"/main/*/; do
  case "$(basename "$dir")" in
    com.android.support.*|android.arch.*) legacy+=("$dir") ;;
    *) modern+=("$dir") ;;
  esac
done
for dir in "${legacy[@]}" "${modern[@]}"; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar" "$TARGET/classes"; fi
  done
done
for jar in "$AARS"/test/*/classes.jar "$AARS"/test/*/libs/*.jar; do
  if [ -f "$jar" ]; then extract "$jar" "$TARGET/test-classes"; fi
done
echo "aapt.sh: $(ls "$AARS"/main/*.aar | wc -l) AARs, R classes for $(manifest_package "$BASEDIR/src/main/AndroidManifest.xml") + ${#extra[@]} library packages"
