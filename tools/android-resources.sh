#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied the AAR files to target/aars/{main,test}).
#
#  1. makes sure Debian's aapt and framework-res.apk are installed (apt-get, as root);
#  2. explodes every AAR; its classes.jar and libs/*.jar go into target/classes
#     (test-only AARs into target/test-classes), so kotlinc, javac and surefire see them;
#  3. rewrites the few AAR value files that aapt (v1) cannot read;
#  4. runs aapt over src/main/res + the AARs' res: R.java for the app package and every
#     library package (-> target/generated-sources/aapt) and a resource APK
#     (-> target/android/resources.ap_) for Robolectric's binary resources mode;
#  5. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
#
# Usage: android-resources.sh <project basedir> <project build directory> [extra R packages a.b:c.d]
set -euo pipefail

basedir=${1:?basedir}
target=${2:?build directory}
extra_r_packages=${3:-}   # more packages to get an R class (e.g. for a stand-in of a library)
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$basedir/src/main/AndroidManifest.xml"
res="$basedir/src/main/res"
assets="$basedir/src/main/assets"
gen="$target/generated-sources/aapt"
out="$target/android"

log() { echo "[android-resources] $*"; }
manifest_package() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$1"; }   # first package="..."

# --- 1. tools -------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$fw" ] || ! command -v unzip >/dev/null 2>&1; then
  log "installing Debian packages aapt android-framework-res unzip"
  if [ "$(id -u)" = 0 ]; then sudo=""; else sudo="sudo -n"; fi
  export DEBIAN_FRONTEND=noninteractive
  $sudo apt-get update -qq
  $sudo apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
fi
fw_sdk=$( (aapt dump badging "$fw" 2>/dev/null || true) | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
fw_sdk=${fw_sdk:-0}
log "aapt: $(command -v aapt), framework-res.apk API level $fw_sdk"

# --- 2. explode AARs --------------------------------------------------------------------
unzip_into() { # jar dest   (exit 1 = warnings only, e.g. an empty classes.jar)
  local rc=0
  unzip -qq -o "$1" -d "$2" || rc=$?
  [ "$rc" -le 1 ] || { echo "unzip $1 failed ($rc)" >&2; exit 1; }
}
explode() { # scope classes-dir
  local scope=$1 classes=$2 aar name dir jar
  mkdir -p "$classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/exploded/$scope/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_into "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_into "$jar" "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
rm -rf "$target/aars/exploded"   # no res dirs of AAR versions no longer depended on
explode main "$target/classes"
explode test "$target/test-classes"
# the copies are not needed any more; removing them means copy-dependencies copies exactly the
# current set next time (it never deletes an AAR that is no longer a dependency)
rm -f "$target/aars/main"/*.aar "$target/aars/test"/*.aar

# --- 3. resources that aapt v1 rejects (AARs are built for aapt2) --------------------------
#  values:  <id name="x"/> (aapt2 shorthand)               -> <item type="id" name="x"/>
#           <attr name="android:foo" format="..."/> in a declare-styleable: aapt v1 takes the
#           format as a redefinition of a framework attr ("has already been defined") -> drop it
#           <attr name="android:lStar"/> (API 31) when framework-res.apk is older: becomes a local
#           attr android_lStar, so R.styleable.ColorStateListItem_android_lStar still exists
#  files:   "@id/x" before x is declared (aapt2 accepts forward references) -> "@+id/x"
# The app's own res is fixed the same way, in a copy (target/android/res-app).
lstar_expr='s#^##'
[ "$fw_sdk" -lt 31 ] && lstar_expr='s#<attr name="android:lStar"[[:space:]]*/>#<attr format="float" name="android_lStar"/>#g'
fix_res() { # res-dir
  find "$1" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e "$lstar_expr" {} +
  find "$1" -name '*.xml' -type f ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out"
app_res="$out/res-app"
cp -r "$res" "$app_res"
fix_res "$app_res"
# aapt v1 insists that every <public type="id"> is defined in values ("Public symbol id/x declared
# here is not defined"), an @+id in a layout is not enough: define them in an overlay res dir
# (an overlay may redefine an id the app already declares; the same res dir may not).
ids_res="$out/res-public-ids"
mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { cat "$app_res"/values*/*.xml 2>/dev/null || true; } | { grep -o '<public[^>]*>' || true; } \
    | { grep 'type="id"' || true; } \
    | sed -n 's/.*name="\([^"]*\)".*/    <item type="id" name="\1"\/>/p' | sort -u
  echo '</resources>'
} > "$ids_res/values/public_ids.xml"
S_ARGS=(-S "$ids_res")
PKGS=()
for dir in "$target/aars/exploded/main"/*; do
  [ -d "$dir" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res "$dir/res"
    S_ARGS+=(-S "$dir/res")
  fi
  # an R class is needed for every library whose R.txt is not empty (its code reads R fields)
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done
if [ -n "$extra_r_packages" ]; then PKGS+=(${extra_r_packages//:/ }); fi
extra=""
if [ ${#PKGS[@]} -gt 0 ]; then extra=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -); fi
X_ARGS=()
if [ -n "$extra" ]; then X_ARGS=(--extra-packages "$extra"); fi

# --- 4. aapt --------------------------------------------------------------------------
A_ARGS=()
[ -d "$assets" ] && A_ARGS=(-A "$assets")
for dir in "$target/aars/exploded/main"/*/assets; do   # library assets after the app's
  [ -d "$dir" ] && A_ARGS+=(-A "$dir")
done
log "aapt package: app res + $(( ${#S_ARGS[@]} / 2 - 1 )) AAR res dirs, extra packages: $extra"
# -S order = precedence: the app's res first, then the libraries (overlays)
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$fw" \
  -S "$app_res" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  "${X_ARGS[@]}" \
  -J "$gen" \
  --output-text-symbols "$out" \
  -F "$out/resources.ap_"

# --- 5. Robolectric build-system properties ------------------------------------------
mkdir -p "$target/tmp"   # the test JVM's java.io.tmpdir (Robolectric unpacks native libs there)
app_pkg=$(manifest_package "$manifest")
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
log "wrote $target/test-classes/com/android/tools/test_config.properties"
