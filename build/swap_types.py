#!/usr/bin/env python3
"""Swaps resource type ids 0x01 and 0x04 of the app package (0x7f).

The committed R.java files give attr the type id 0x04 and anim 0x01, but Debian's aapt (aapt1)
insists that attr is type 0x01. So the build pins ids with the two types swapped, runs aapt, and
swaps them back everywhere aapt wrote an id: in the resource table, in every compiled XML file
of the resource apk, and in the generated R.java files.

  swap_types.py public <res dir>        rewrite <public> ids in values*/*.xml in place
  swap_types.py apk <resources.ap_>     rewrite resources.arsc and the compiled XML files
  swap_types.py java <dir>              rewrite the ids in the R.java files under dir
"""
import os
import re
import struct
import sys
import zipfile

REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference/attribute


def swap_id(res_id):
    if res_id >> 24 == 0x7f:
        t = (res_id >> 16) & 0xff
        if t in (1, 4):
            return (res_id & 0xff00ffff) | ((5 - t) << 16)
    return res_id


def swap_hex(match):
    return '0x%08x' % swap_id(int(match.group(0), 16))


HEX_ID = re.compile(r'0x7f0[14][0-9a-fA-F]{4}')


def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):
    """Res_value at off: u16 size, u8 res0, u8 dataType, u32 data."""
    if buf[off + 3] in REFERENCE_TYPES:
        fix_u32(buf, off + 4)


def chunks(buf, start, end):
    while start + 8 <= end:
        ctype, header_size, size = struct.unpack_from('<HHI', buf, start)
        yield start, ctype, header_size, size
        if size <= 0:
            break
        start += size


def fix_type_chunk(buf, c, header_size):
    buf[c + 8] = 5 - buf[c + 8] if buf[c + 8] in (1, 4) else buf[c + 8]
    flags = buf[c + 9]
    count, entries_start = struct.unpack_from('<II', buf, c + 12)
    for i in range(count):
        if flags & 0x01:  # sparse: u16 index, u16 offset/4
            offset = struct.unpack_from('<H', buf, c + header_size + 4 * i + 2)[0] * 4
        else:
            offset = struct.unpack_from('<I', buf, c + header_size + 4 * i)[0]
            if offset == 0xffffffff:
                continue
        e = c + entries_start + offset
        size, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: parent, count, then the maps
            fix_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + size
            for _ in range(n):
                fix_u32(buf, m)
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + size)


def fix_arsc(buf):
    _, _, header_size, size = next(chunks(buf, 0, len(buf)))
    for p, ctype, p_header, p_size in chunks(buf, header_size, size):
        if ctype != 0x0200 or struct.unpack_from('<I', buf, p + 8)[0] != 0x7f:
            continue
        type_strings = p + struct.unpack_from('<I', buf, p + 8 + 4 + 256)[0]
        # swap the names of types 1 and 4 (string indices 0 and 3) in the type string pool
        s_header = struct.unpack_from('<H', buf, type_strings + 2)[0]
        offsets = type_strings + s_header
        a, b = struct.unpack_from('<II', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 12)[0]
        struct.pack_into('<I', buf, offsets, b)
        struct.pack_into('<I', buf, offsets + 12, a)
        for c, ctype2, c_header, _ in chunks(buf, p + p_header, p + p_size):
            if ctype2 == 0x0202:  # type spec
                buf[c + 8] = 5 - buf[c + 8] if buf[c + 8] in (1, 4) else buf[c + 8]
            elif ctype2 == 0x0201:
                fix_type_chunk(buf, c, c_header)
    return buf


def fix_xml(buf):
    _, _, header_size, size = next(chunks(buf, 0, len(buf)))
    for c, ctype, c_header, c_size in chunks(buf, header_size, size):
        if ctype == 0x0180:  # resource map
            for off in range(c + c_header, c + c_size, 4):
                fix_u32(buf, off)
        elif ctype == 0x0102:  # start element
            ext = c + c_header
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, c + c_header + 4)
    return buf


def fix_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as src, zipfile.ZipFile(tmp, 'w') as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == 'resources.arsc':
                data = fix_arsc(data)
            elif len(data) >= 8 and data[0:2] == b'\x03\x00':
                data = fix_xml(data)
            dst.writestr(info, bytes(data))
    os.replace(tmp, path)


def fix_public(res):
    pattern = re.compile(r'(<public\s[^>]*type="(?:attr|anim)"[^>]*>)')
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for name in os.listdir(os.path.join(res, d)):
            f = os.path.join(res, d, name)
            with open(f, encoding='utf-8') as fh:
                text = fh.read()
            new = pattern.sub(lambda m: HEX_ID.sub(swap_hex, m.group(1)), text)
            if new != text:
                with open(f, 'w', encoding='utf-8') as fh:
                    fh.write(new)


def fix_java(root):
    for d, _, files in os.walk(root):
        for name in files:
            if name == 'R.java':
                f = os.path.join(d, name)
                with open(f, encoding='utf-8') as fh:
                    text = fh.read()
                with open(f, 'w', encoding='utf-8') as fh:
                    fh.write(HEX_ID.sub(swap_hex, text))


if __name__ == '__main__':
    {'public': fix_public, 'apk': fix_apk, 'java': fix_java}[sys.argv[1]](sys.argv[2])
