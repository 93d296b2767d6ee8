#!/usr/bin/env bash
# Android resources for the Maven build (see README): unpacks the AARs Maven resolved, puts their
# classes on the class path, compiles and links every res/ folder with Debian's aapt2 into
# target/resources.ap_, writes the one real R class and the R classes of the other packages, and
# the test_config.properties through which Robolectric finds the manifest and the APK.
# Args: <project dir> <target dir> <R package> <extra R packages, colon separated> <framework-res.apk>
set -euo pipefail
BASE=$1 TARGET=$2 RPKG=$3 EXTRA=$4 FRAMEWORK=$5
AARS=$TARGET/aars ZIPS=$TARGET/res-zips GEN=$TARGET/generated-sources/r
mkdir -p "$AARS" "$ZIPS" "$TARGET/classes" "$TARGET/test-classes"

# Unpack each AAR once; its classes go to target/classes (target/test-classes for test-only AARs).
unpack() { # <aar> <classes dir>
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  if [ ! -f "$AARS/$name/.unpacked" ]; then
    rm -rf "${AARS:?}/$name" && mkdir -p "$AARS/$name"
    (cd "$AARS/$name" && jar xf "$aar")
    touch "$AARS/$name/.unpacked"
  fi
  if [ ! -f "$dest/.aar-$name" ]; then
    for j in "$AARS/$name/classes.jar" "$AARS/$name"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    find "$dest/META-INF" -type f ! -name "*.kotlin_module" -delete 2>/dev/null || true  # Kotlin needs the .kotlin_module files to see top-level functions (bundleOf, viewModels)
    touch "$dest/.aar-$name"
  fi
  echo "$name"
}
split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
COMPILE=() TESTONLY=()
while read -r a; do COMPILE+=("$(unpack "$a" "$TARGET/classes")"); done < <(split "$TARGET/aars-compile.txt")
while read -r a; do
  n=$(basename "$a" .aar)
  [[ " ${COMPILE[*]} " == *" $n "* ]] || TESTONLY+=("$(unpack "$a" "$TARGET/test-classes")")
done < <(split "$TARGET/aars-test.txt")

# Compile each res/ folder; the AARs' once, the app's every time.
LINK=()
for n in "${COMPILE[@]}"; do
  if [ -d "$AARS/$n/res" ] && [ -n "$(ls -A "$AARS/$n/res")" ]; then
    [ -f "$ZIPS/$n.zip" ] || aapt2 compile --dir "$AARS/$n/res" -o "$ZIPS/$n.zip"
    LINK=("-R" "$ZIPS/$n.zip" "${LINK[@]}")   # Maven lists dependents first: reverse, so they override
  fi
done
rm -f "$ZIPS/app.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$ZIPS/app.zip"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay \
  --custom-package "$RPKG" --java "$GEN" "${ASSETS[@]}" -o "$TARGET/resources.ap_" \
  "${LINK[@]}" -R "$ZIPS/app.zip"

# One id space: the nested classes of the real R become open, and every other package's R extends them.
RFILE=$GEN/${RPKG//.//}/R.java
sed -i 's/^\(\s*\)public static final class /\1public static class /' "$RFILE"
NESTED=$(sed -n 's/^\s*public static class \([a-z_]*\) {.*/\1/p' "$RFILE")
PKGS=$(tr ':' '\n' <<< "$EXTRA")
for n in "${COMPILE[@]}"; do
  if [ -s "$AARS/$n/R.txt" ]; then
    PKGS+=$'\n'$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/$n/AndroidManifest.xml" | head -1)
  fi
done
for p in $(sort -u <<< "$PKGS"); do
  [ "$p" = "$RPKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  {
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for c in $NESTED; do echo "    public static class $c extends $RPKG.R.$c {}"; done
    echo "}"
  } > "$GEN/${p//.//}/R.java"
done

mkdir -p "$TARGET/generated-test-resources/com/android/tools"
cat > "$TARGET/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.galnera.application
EOF
