#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and compiles the
# resources with Debian's aapt, making R for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: aars/main or aars/test, $2: where the classes go
    mkdir -p "$2" "$T/unpacked"
    for aar in "$T/$1"/*/*.aar; do
        [ -e "$aar" ] || continue
        dir="$T/unpacked/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
            done
            if [ -d "$dir/res" ]; then
                find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                    -e 's/<id name=/<item type="id" name=/g' \
                    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
                find "$dir/res" \( -path '*/color*' -o -path '*/drawable*' \) -name '*.xml' \
                    -exec sed -i 's/android:lStar=/app:lStar=/g' {} +
            fi
        fi
        echo "$dir"
    done
}

MAIN_AARS=$(unpack aars/main "$T/classes")
unpack aars/test "$T/test-classes" > /dev/null

args=(-S src/main/res)
packages=()
for dir in $MAIN_AARS; do
    if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${args[@]}" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dranodex.stonenew
EOF
