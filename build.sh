set -e
for a in org.xutils:xutils:3.8.5 androidx.test:monitor:1.8.0; do
  IFS=: read g n v <<< "$a"
  mvn -q dependency:copy -Dartifact=$a:aar -DoutputDirectory=target
  unzip -oq target/$n-$v.aar classes.jar -d target/$n
  mvn -q install:install-file -Dfile=target/$n/classes.jar -DgroupId=$g -DartifactId=$n -Dversion=$v -Dpackaging=jar
done
mvn -ntp test
