#!/usr/bin/env python3
# Regenerates the "Files still out of the build" section of README.md from the pom's excludes.
import re,collections
pom=open('pom.xml').read()
ex=sorted(set(re.findall(r'<exclude>([^*<]+)</exclude>',pom)))
groups=collections.OrderedDict()
for e in ex:
    parts=e.split('/')
    key='/'.join(parts[:3]) if parts[0]=='com' else '/'.join(parts[:2])
    groups.setdefault(key,[]).append(e)
out=['## Files still out of the build','',
 f'{len(ex)} files of src/main/java are listed in the `<excludes>` of pom.xml: they do not compile yet,',
 'because they use classes, members or resources that are still missing (the gaps of issues 3-16), or',
 'because they use such a file. The list only shrinks. The `R$*.java` files are copies of R classes from',
 'other builds and stay out for good: aapt makes the R classes. By folder:','']
for k,v in groups.items():
    out.append(f'- `{k}/` ({len(v)}): '+', '.join('`'+x[len(k)+1:]+'`' for x in v))
t=open('README.md').read()
a=t.index('## Files still out of the build'); b=t.find('\n## ',a+5)
t=t[:a]+'\n'.join(out)+'\n'+(t[b:] if b!=-1 else '')
open('README.md','w').write(t)
