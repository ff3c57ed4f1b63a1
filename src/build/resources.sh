#!/bin/bash
# Unpacks the Android libraries (AARs), makes R with Debian's aapt and the resource package that
# Robolectric reads, and writes a fresh random dev_key for this build.
set -e
cd "$(dirname "$0")/../.."
res="" packages=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
# Debian's framework-res.apk predates API 31's android:lStar, which androidx.core declares in
# ColorStateListItem; core's own lStar attribute (unset in the theme, so "no change") stands in.
sed -i 's|<attr name="android:lStar"/>||' target/aar/core/res/values/values.xml
mkdir -p target/generated-sources/r target/generated-res/values target/test-classes/com/android/tools
echo "<resources><string name=\"dev_key\">$(od -An -N16 -tx1 /dev/urandom | tr -d ' \n')</string></resources>" \
    > target/generated-res/values/dev_key.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/generated-res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${packages#:}"
grep -rl 'ColorStateListItem_lStar = ' target/generated-sources/r | xargs sed -i \
    's|\(public static final int ColorStateListItem_lStar = \([0-9]*\);\)|\1 public static final int ColorStateListItem_android_lStar = \2;|'
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=de.fenrotia.handhelp\n' \
    "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
