package userprofile

interface UserProfileRepository : UserProfileProvider
