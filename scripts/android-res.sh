#!/bin/bash
# Run by Maven (generate-sources): unpacks the AAR dependencies that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path (target/classes, or target/aar-test-classes
# for test-scope AARs, which surefire adds to the tests' class path), and links the app's and the
# AARs' resources with Debian's aapt into R classes (target/generated-sources/r) and a resources
# package for Robolectric (target/resources.ap_).
set -euo pipefail
BASE="$1"
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-x"

res_args=()
packages=()
unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$T/aar-x/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 doesn't know the <id name="x"/> tag.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/aar-test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${res_args[@]}" \
    -A "$BASE/src/main/assets" \
    ${extra:+--extra-packages "$extra"} \
    -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.welnevio.ventashandysoft
PROPS
