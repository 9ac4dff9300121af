#!/usr/bin/env bash
# The Android steps of the one build, run by pom.xml:
#   resources  AAR classes onto the class path, aapt over the parts' res and the AARs' res (R classes + out.ap_),
#              the native stand-ins of stubs/native, Robolectric's test_config.properties
#   compile    javac over the selected sources: each part's src/main/java less the files and folders in its
#              left-out.txt, plus stubs/ and the generated R classes. No -sourcepath: a left-out file stays unseen.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PARTS="001_com 003_com 002_com 004_garvifen"
OWN_R="com.garvifen.mobile com.garvifen.phoenix com.garvifen.mobile.crowdfunding com.garvifen.mobile.gblficc com.garvifen.framework com.garvifen.common"
MANIFEST=001_com/src/main/AndroidManifest.xml

case "$1" in
resources)
  mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
  res=(); pkgs=()
  for f in $T/aar-files/*.aar; do d=$T/aars/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d; done
  for p in $PARTS; do [ -d $p/src/main/res ] && res+=(-S $p/src/main/res); done
  for aar in $T/aars/*/; do
    [ -f ${aar}classes.jar ] && unzip -qo ${aar}classes.jar -d $T/classes
    [ -d ${aar}res ] && res+=(-S ${aar}res)
    [ -d ${aar}res ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${aar}AndroidManifest.xml | head -1))
  done
  extra=$(echo ${pkgs[@]} $OWN_R | tr ' ' ':')
  aapt package -f -m --auto-add-overlay -M $MANIFEST "${res[@]}" -A 001_com/src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/out.ap_ --extra-packages "$extra"
  # the native libraries that the code loads, built for this machine (stubs/native)
  mkdir -p $T/native
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  for c in stubs/native/*.c; do
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o $T/native/lib$(basename $c .c).so $c
  done
  cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/$T/out.ap_
android_merged_manifest=$PWD/$MANIFEST
android_custom_package=com.garvifen.mobile
CONF
  ;;
compile)
  : > $T/sources.txt
  for p in $PARTS; do
    root=$p/src/main/java
    if [ -f $p/left-out.txt ]; then
      grep -v '^\s*\(#\|$\)' $p/left-out.txt | sed "s|^|$root/|" > $T/left-out-$p.txt || true
    else : > $T/left-out-$p.txt; fi
    find $root -name '*.java' | sort | { if [ -s $T/left-out-$p.txt ]; then grep -vFf $T/left-out-$p.txt; else cat; fi; } >> $T/sources.txt || true
  done
  [ -d stubs ] && find stubs -name '*.java' | sort >> $T/sources.txt
  find $T/generated-sources/r -name '*.java' | sort >> $T/sources.txt
  echo "javac: $(wc -l < $T/sources.txt) files"
  javac -J-Xmx6g -nowarn -Xlint:none -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none \
    -d $T/classes -cp "$T/classes:$(cat $T/compile-classpath.txt)" -sourcepath "" @$T/sources.txt > $T/javac.log 2>&1 && rc=0 || rc=$?
  grep -v '^warning: \[options\]' $T/javac.log || true
  exit $rc
  ;;
esac
