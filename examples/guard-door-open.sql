-- Guard modes with the door contact open; bed mode linked to its sensor check.
INSERT OR REPLACE INTO device(name, value) VALUES ('magnetic', 1);
INSERT OR REPLACE INTO status(name, value) VALUES ('InBedLinkDevice', '취침방범설정/');
