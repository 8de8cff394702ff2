#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project's root. Maven puts no AAR on a class path, so
# this unpacks each AAR's classes (the app's into target/classes, the tests' into
# target/test-classes) and links the app's resources with the AARs' ones into R.java and a resource
# apk for Robolectric.
set -euo pipefail
rm -rf target/aar/unpacked
res=() packages=()
for aar in target/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/unpacked/$name
    mkdir -p "$dir"
    unzip -q "$aar" -d "$dir"
    classes=target/test-classes
    [ -f "target/aar/main/$name.aar" ] && classes=target/classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
