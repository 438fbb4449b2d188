#!/usr/bin/env bash
# Builds the app and runs its test under Robolectric.
set -e
cap=node_modules/@capacitor/android/capacitor/src/main
rm -rf build
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types aar jar bundle -retrieve 'build/lib/[artifact]-[revision].[ext]' >/dev/null
for aar in build/lib/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
res= i=0
for d in build/lib/*/res $cap/res src/main/res; do  # the app's last
  aapt2 compile --dir $d -o build/lib/$((++i)).zip && res+=" -R build/lib/$i.zip"
done
# The ids of the committed R.java
awk '/class [a-z]+ /{t=$5} /static int/{n=$4; if (t=="style") gsub("_",".",n); printf "com.galriro.opencash:%s/%s = %#x\n", t, n, $6}' \
  src/main/java/com/galriro/opencash/R.java > build/ids.txt
aapt2 link -o build/app.apk -I build/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay $res \
  -A src/main/assets -A $cap/assets --stable-ids build/ids.txt --java build/gen --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' build/lib/*/AndroidManifest.xml | paste -sd:)
cp=$(ls build/lib/*.jar build/lib/*/classes.jar | paste -sd:)
javac -encoding UTF-8 -cp $cp -d build/classes $(find src/*/java $cap/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$cp org.junit.runner.JUnitCore com.galriro.opencash.MainActivityTest
